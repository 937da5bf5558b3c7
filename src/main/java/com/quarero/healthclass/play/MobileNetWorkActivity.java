/*
 * Dialog-style screen shown by PlayService before streaming on a mobile network. The continue
 * button asks the service to play the stored stream URL and closes. The pause button only closes.
 * Back and outside touches are ignored, so the user must pick one of the two buttons.
 */
package com.quarero.healthclass.play;

import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.quarero.healthclass.R;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.BindView;

public class MobileNetWorkActivity extends KJActivity {

    @BindView(id = R.id.mobile_network_continue_btn, click = true)
    private Button mContinueBtn;

    @BindView(id = R.id.mobile_network_pause_btn, click = true)
    private Button mPauseBtn;

    /**
     * Left empty so the back key cannot dismiss the prompt without a choice.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void setRootView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_mobile_network);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_network_continue_btn:
                // Sends ACTION_CONFIRM_PLAY, which makes PlayService play its saved mLiveStreamUrl
                // even on a mobile network.
                PlayUtil.confirmPlay(this);
                finish();
                break;
            case R.id.mobile_network_pause_btn:
                finish();
                break;

            default:
                break;
        }
    }

}
