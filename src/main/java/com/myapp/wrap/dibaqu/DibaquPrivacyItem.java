package com.myapp.wrap.dibaqu;

import com.myapp.wrap.config.PrivacyModule;

/**
 * 隐私协议，字段与PrivacyModule相同
 */
public class DibaquPrivacyItem extends PrivacyModule {
}
