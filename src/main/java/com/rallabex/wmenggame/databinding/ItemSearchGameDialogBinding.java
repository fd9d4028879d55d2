/*
 * Holds typed references to the views of the item_search_game_dialog layout and offers factory
 * methods that produce them. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, while bind attaches to a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Concrete
 * subclasses supply the located views through the protected constructor.
 */
package com.rallabex.wmenggame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class ItemSearchGameDialogBinding extends ViewDataBinding {

  // views
  public final ImageView imLogo;
  public final GifImageView imLogoGif;
  public final RelativeLayout rlLogo;
  public final RelativeLayout root;
  public final TextView tvMyName;

  /**
   * @param bindingComponent Binding components.
   * @param view The root view of the layout.
   * @param localFieldCount Number of fields with binding expressions.
   * @param imLogo The view.
   * @param imLogoGif The view.
   * @param rlLogo The view.
   * @param root The view.
   * @param tvMyName The view.
   */
  protected ItemSearchGameDialogBinding(Object bindingComponent, View view,
      int localFieldCount, ImageView imLogo, GifImageView imLogoGif,
      RelativeLayout rlLogo, RelativeLayout root, TextView tvMyName) {
    // The five view fields are final and set once here, so they stay tied to the views of the one
    // inflated layout.
    super(bindingComponent, view, localFieldCount);
    this.imLogo = imLogo;
    this.imLogoGif = imLogoGif;
    this.rlLogo = rlLogo;
    this.root = root;
    this.tvMyName = tvMyName;
  }

  public static ItemSearchGameDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; root also provides the layout
    // parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchGameDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ItemSearchGameDialogBinding>inflateInternal(inflater, R.layout.item_search_game_dialog, root, attachToRoot, bindingComponent);
  }

  public static ItemSearchGameDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchGameDialogBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent with attachToRoot false inflates a detached view, without layout parameters
    // from any parent.
    return ViewDataBinding.<ItemSearchGameDialogBinding>inflateInternal(inflater, R.layout.item_search_game_dialog, null, false, bindingComponent);
  }

  public static ItemSearchGameDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchGameDialogBinding bind(View view,
      Object bindingComponent) {
    // Obtains the binding for the given view and this layout id from the framework, then casts it
    // to this type.
    return (ItemSearchGameDialogBinding)bind(bindingComponent, view, R.layout.item_search_game_dialog);
  }
}
