package com.ixriza.and.kc;

import com.ixriza.sdk.entry.IxriZaApplication;

public class AppApplication extends IxriZaApplication {
}
