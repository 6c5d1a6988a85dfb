package com.norvelin.whitelabel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvelin.whitelabel.databinding.FragmentScoreBindingImpl;
import com.norvelin.whitelabel.databinding.FragmentTripBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's two data-binding layouts, fragment_score and fragment_trip, to their binding
 * classes. Every other layout id gives null, so the merged mapper asks the next mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTSCORE = 1;

  private static final int LAYOUT_FRAGMENTTRIP = 2;

  // 0, the default of SparseIntArray.get, means the layout is not one of ours.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_score, LAYOUT_FRAGMENTSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip, LAYOUT_FRAGMENTTRIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout and its configuration; mapBindings expects it there.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSCORE: {
          // Only this exact tag string matches, so a tag that is not a String never does; any
          // mismatch throws rather than binding the wrong layout.
          if ("layout/fragment_score_0".equals(tag)) {
            return new FragmentScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_score is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIP: {
          if ("layout/fragment_trip_0".equals(tag)) {
            return new FragmentTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Only merge layouts are bound from several root views; neither of ours is one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null here instead of failing on views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For our layouts a missing tag still throws, but a tagged view also ends in null, since
      // neither is a merge layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id not in the table gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is added so its layouts and variable ids resolve through the merged
    // mapper too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    // 1 is the "viewmodel" variable id that FragmentScoreBindingImpl.setVariable checks.
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // 0 is the id that stands for every variable at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // These keys must match the tags getDataBinder accepts, suffix included.
      sKeys.put("layout/fragment_score_0", R.layout.fragment_score);
      sKeys.put("layout/fragment_trip_0", R.layout.fragment_trip);
    }
  }
}
