package de.dallavex.identityvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.dallavex.identityvideo.sdk.R;

import java.util.List;

/**
 * 評価させるステータスViewクラス
 * 星を5段階評価させる
 * [{@link OnRateChangeListener}] で 1-5 の間の評価を受け取りたい場合は、リスナーにアタッチする
 */
public class RateMeView extends LinearLayout {

    public interface OnRateChangeListener {
        /**
         * コールバックリスナー
         * @param rateLevel 何段階目の星が選択されたか
         */
        void onRateChange(int rateLevel);
    }

    private OnRateChangeListener orcl;
    /**
     * 選択されているレーティングレベル
     */
    int rateLevel = 1;
    private static final float STAR_ON_ALPHA = 1.0f;
    private static final float STAR_OFF_ALPHA = 0.4f;
    LinearLayout rootLayout;
    /**
     * The list follows star1 to star5 as bound in RateMeView_ViewBinding, so index i is star i+1.
     */
    @BindViews({1762,1763,1764,1765,1766})
    List<AppCompatImageView> stars;

    /**
     * @see View#View(Context)
     *
     * @param context 親クラスContext
     */
    public RateMeView(Context context) {
        super(context);
        initView();
    }

    /**
     * @see View#View(Context, AttributeSet)
     *
     * @param context 親クラスContext
     * @param attrs   XML属性
     */
    public RateMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * @see View#View(Context, AttributeSet, int)
     *
     * @param context      親クラスContext
     * @param attrs        XML属性
     * @param defStyleAttr デフォルトスタイル属性
     */
    public RateMeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * レイアウトをインフレートしてビューをバインドする
     */
    public void initView() {

        // With this view as root, inflate returns this view. The stars are added as its children,
        // and the binding targets this view.
        rootLayout = (LinearLayout) inflate(getContext(), R.layout.view_rate_stars, this);
        ButterKnife.bind(rootLayout);
    }

    /**
     * {@link #setupView(int)} を呼ぶ
     *
     * @see #setupView(int)
     */
    public void setupView() {
        setupView(5);
    }

    /**
     * 指定された数の星を点灯表示する
     * @param rate 点灯する星の数
     */
    public void setupView(int rate) {
        turnAllOff();
        // rate must be 0 to 5. A larger value goes past the five stars and throws
        // IndexOutOfBoundsException. rateLevel is not changed here.
        for (int i = 0; i < rate; i++) {
            stars.get(i).setColorFilter(getResources().getColor(R.color.rate_me_star_color));
            stars.get(i).setAlpha(STAR_ON_ALPHA);
        }
    }

    /**
     * 選択中の評価レベルを返す
     * @return 選択済のもの
     */
    public int getProgress() {
        return rateLevel;
    }

    /**
     * すべての星を消灯色にする
     */
    private void turnAllOff() {
        // Resets the colour filter and sets every star to the off alpha.
        for (AppCompatImageView acivStar : stars) {
            acivStar.setColorFilter(getResources().getColor(R.color.rate_me_star_color_transparent));
            acivStar.setAlpha(STAR_OFF_ALPHA);
        }
    }

    // ##################################################################################
    //                              Star selection
    // ##################################################################################

    /**
     * \u2605 ||||||||||||||| ﾚﾍﾞﾙ1 \u2605
     * @param view クリックされる予定の Viewクラス
     */
    @OnClick(R.id.star1)
    public void star1(View view) {
        // Star N raises the alpha of stars 0 to N-1, stores N, and sends the same N to the
        // listener.
        turnAllOff();
        stars.get(0).setAlpha(STAR_ON_ALPHA);
        rateLevel = 1;
        // The listener is optional; without one, only rateLevel changes.
        if (orcl != null) {
            orcl.onRateChange(1);
        }
    }

    /**
     * \u2605 ||||||||||||||| ﾚﾍﾞﾙ2 \u2605
     * @param view クリックされる予定の Viewクラス
     */
    @OnClick(R.id.star2)
    public void star2(View view) {
        turnAllOff();
        for (int i = 0; i < 2; i++) {
            stars.get(i).setAlpha(STAR_ON_ALPHA);
        }
        rateLevel = 2;
        if (orcl != null) {
            orcl.onRateChange(2);
        }
    }

    /**
    * \u2605 ||||||||||||||| ﾚﾍﾞﾙ3 \u2605
     * @param view クリックされる予定の Viewクラス
     */
    @OnClick(R.id.star3)
    public void star3(View view) {
        turnAllOff();
        for (int i = 0; i < 3; i++) {
            stars.get(i).setAlpha(STAR_ON_ALPHA);
        }
        rateLevel = 3;
        if (orcl != null) {
            orcl.onRateChange(3);
        }
    }

    /**
     * \u2605 ||||||||||||||| ﾚﾍﾞﾙ4 \u2605
     * @param view クリックされる予定の Viewクラス
       */
    @OnClick(R.id.star4)
    public void star4(View view) {
        turnAllOff();
        for (int i = 0; i < 4; i++) {
            stars.get(i).setAlpha(STAR_ON_ALPHA);
        }
        rateLevel = 4;
        if (orcl != null) {
            orcl.onRateChange(4);
        }
    }

    /**
     * \u2605 ||||||||||||||| ﾚﾍﾞﾙ5 \u2605
     * @param view クリックされる予定の Viewクラス
     */
    @OnClick(R.id.star5)
    public void star5(View view) {
        turnAllOff();
        for (int i = 0; i < 5; i++) {
            stars.get(i).setAlpha(STAR_ON_ALPHA);
        }
        rateLevel = 5;
        if (orcl != null) {
            orcl.onRateChange(5);
        }
    }

    /**
     * {@link OnRateChangeListener} のコールバックを設定する
     * @param onRateChangeListener コールバックするもの
     */
    public void setOnRateChangeListener(OnRateChangeListener onRateChangeListener) {
        // Passing null removes the listener.
        orcl = onRateChangeListener;
    }

}
