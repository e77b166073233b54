package com.ixriza.sdk.social.questionnaire;

import com.ixriza.sdk.callback.social.game.GameQuestionnaireDataListener;
import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.social.http.SocialApiService;
import com.ixriza.sdk.social.http.SocialParams;

import io.reactivex.Observable;

/**
 * QuestionnaireManager : 向活动服务获取问卷数据
 */
public class QuestionnaireManager {

    private static final QuestionnaireManager INSTANCE = new QuestionnaireManager();

    private GameQuestionnaireDataListener mQuestionnaireDataListener;

    private QuestionnaireManager() {
    }

    public static QuestionnaireManager getInstance() {
        return INSTANCE;
    }

    public void setOnQuestionnaireDataListener(GameQuestionnaireDataListener listener) {
        mQuestionnaireDataListener = listener;
    }

    /**
     * @param listener 为 null 时交给 setOnQuestionnaireDataListener 注册的监听
     */
    public void getQuestionnaireData(GameQuestionnaireDataListener listener) {
        final GameQuestionnaireDataListener target = listener != null ? listener : mQuestionnaireDataListener;
        if (target == null) {
            return;
        }
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return IxriZaHttp.getApiService(SocialParams.baseUrl(SdkHttpUrlManager.GAME_SUPPORT), SocialApiService.class)
                        .getQuestionnaireData(SocialParams.common());
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String data) throws Exception {
                target.onQuestionnaireDataReceived(data == null ? "" : data);
            }

            @Override
            protected void onFailed(Throwable e) {
                super.onFailed(e);
                target.onQuestionnaireDataReceived("");
            }
        });
    }
}
