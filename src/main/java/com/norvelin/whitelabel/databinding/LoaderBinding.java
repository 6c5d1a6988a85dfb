/*
 * Adds the loader layout into an existing parent and binds its FrameLayout with id loader. Unlike
 * the other bindings here, the root it reports is the parent passed in, not a newly inflated view.
 */
package com.norvelin.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norvelin.whitelabel.R;

import java.util.Objects;

public final class LoaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout loader;

  private LoaderBinding(@NonNull View rootView, @NonNull FrameLayout loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", because the layout is
    // inflated straight into parent and parent then becomes the binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.loader, parent);
    return bind(parent);
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    FrameLayout loader = rootView.findViewById(R.id.loader);
    if (loader == null) {
      String missingId = rootView.getResources().getResourceName(R.id.loader);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LoaderBinding(rootView, loader);
  }
}
