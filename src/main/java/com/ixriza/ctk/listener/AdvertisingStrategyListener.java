package com.ixriza.ctk.listener;

import com.ixriza.ctk.model.AdvertisingStrategyModel;

public interface AdvertisingStrategyListener {

    void advertisingStrategy(AdvertisingStrategyModel model);
}
