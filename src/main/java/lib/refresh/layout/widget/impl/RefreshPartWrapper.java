package lib.refresh.layout.widget.impl;

import lib.refresh.layout.widget.api.RefreshPart;
import lib.refresh.layout.widget.internal.ViewWrapperBase;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("ViewConstructor")
public class RefreshPartWrapper extends ViewWrapperBase implements RefreshPart {
    public RefreshPartWrapper(View self) {
        super(self);
    }

}
