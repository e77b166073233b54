package com.ixriza.sdk.social.gamesupport.lottery;

import com.ixriza.sdk.social.web.SocialJsInterface;

/**
 * LotteryJsInterface : 抽奖页的原生接口，以 window.lottery 注入，请求与社交页相同
 */
public class LotteryJsInterface extends SocialJsInterface {

    @Override
    public String getJsInterfaceName() {
        return "lottery";
    }
}
