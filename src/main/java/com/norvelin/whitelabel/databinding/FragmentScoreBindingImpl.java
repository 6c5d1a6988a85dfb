/*
 * Concrete binding for the score screen. It maps the views of the inflated layout into fixed
 * slots, passes them to the base class and tracks pending work in one dirty-flag word.
 * Construction runs mapBindings once, tags the root, then calls invalidateAll, which sets a flag
 * bit and schedules a rebind. executeBindings sets no view properties and only clears the flags,
 * and setViewmodel only stores the reference.
 */
package com.norvelin.whitelabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvelin.whitelabel.R;

@SuppressWarnings("unchecked")
public class FragmentScoreBindingImpl extends FragmentScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root layout, so the
        // 14 named views take slots 1 to 14, which is why mapBindings is asked for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.charts, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.guideline1, 3);
        sViewsWithIds.put(R.id.guideline2, 4);
        sViewsWithIds.put(R.id.guideline3, 5);
        sViewsWithIds.put(R.id.guideline4, 6);
        sViewsWithIds.put(R.id.section_title, 7);
        sViewsWithIds.put(R.id.score_loader, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.section_subtitle, 10);
        sViewsWithIds.put(R.id.circularProgressbar, 11);
        sViewsWithIds.put(R.id.scoreLabel, 12);
        sViewsWithIds.put(R.id.messageOfDayLayout, 13);
        sViewsWithIds.put(R.id.messageOfDay, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with R.id.scoreLabel lands in bindings[12], which the private
        // constructor casts to TextView and passes on as scoreLabel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, so onFieldChange never receives a field to
        // handle.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? com.norvelin.whitelabel.databinding.ScorePieChartLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ProgressBar) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 always holds the root layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout before setRootTag stores this binding against the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than OR-ing into them, so any earlier bits are
                // replaced by this single bit. hasPendingBindings then reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use when they write
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "viewmodel" variable
        if (1 == variableId) {
            // An object that is not a ScoreVM throws ClassCastException here.
            setViewmodel((com.norvelin.whitelabel.view_model.ScoreVM) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.norvelin.whitelabel.view_model.ScoreVM Viewmodel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
