/*
 * Maps data-binding layout resource ids to generated binding classes for three layouts. A static
 * table turns each R.layout id into a small local constant. getDataBinder looks that constant up,
 * checks the root view's tag against the expected "layout/<name>_0" string and constructs the
 * matching binding, returning null for layouts not in the table. collectDependencies hands the
 * framework the base-adapters mapper as a dependency.
 */
package com.dalnovo.newdirectchatwa;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.FragmentSavedBinding;
import binding.ItemStatusSavedBinding;
import binding.LayoutAtsappItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FRAGMENTSAVED = 1;

  private static final int LAYOUT_ITEMSTATUSSAVED = 2;

  private static final int LAYOUT_LAYOUTATSAPPITEM = 3;

  /**
   * Keys are R.layout ids and values are the local constants; SparseIntArray.get returns 0 for an
   * absent key, which is why the constants start at 1.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.fragment_saved, LAYOUT_FRAGMENTSAVED);
    layoutIds.put(R.layout.item_status_saved, LAYOUT_ITEMSTATUSSAVED);
    layoutIds.put(R.layout.layout_atsapp_item, LAYOUT_LAYOUTATSAPPITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // An unknown layout id gives 0, so this test skips the switch and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSAVED: {
          // The tag must match exactly: a view tagged "layout/fragment_saved_0" yields a
          // FragmentSavedBinding, while any other non-null tag throws IllegalArgumentException.
          if ("layout/fragment_saved_0".equals(tag)) {
            return new FragmentSavedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATUSSAVED: {
          if ("layout/item_status_saved_0".equals(tag)) {
            return new ItemStatusSavedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_status_saved is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTATSAPPITEM: {
          if ("layout/layout_atsapp_item_0".equals(tag)) {
            return new LayoutAtsappItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_atsapp_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null. Otherwise only the first view's tag is checked, and a
    // null tag throws for a known layout. Every other case returns null, including the three known
    // layouts.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
