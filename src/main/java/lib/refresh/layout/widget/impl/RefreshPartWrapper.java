/*
 * Adapts any View into a SmartRefreshLayout component by handing it to SimpleComponent's wrapping
 * constructor, adding no behaviour of its own.
 */
package lib.refresh.layout.widget.impl;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("ViewConstructor")
public class RefreshPartWrapper extends SimpleComponent implements RefreshComponent {
    public RefreshPartWrapper(View self) {
        super(self);
    }

}
