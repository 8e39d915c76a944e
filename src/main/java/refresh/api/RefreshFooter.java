package refresh.api;

import lib.refresh.layout.widget.api.RefreshPart;

public interface RefreshFooter extends RefreshPart, com.scwang.smart.refresh.layout.api.RefreshFooter {
}
