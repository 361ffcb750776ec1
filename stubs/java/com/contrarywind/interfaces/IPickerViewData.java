// Stand-in for Android-PickerView IPickerViewData: an item's shown text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
