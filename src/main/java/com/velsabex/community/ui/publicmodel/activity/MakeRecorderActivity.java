/*
 * Records a video with a single toggle button and hands the file path back to the caller through
 * setResult with Constant.MAKE_RECORDER_RESULT_CODE. isselect makes the button alternate between
 * start and stop. Either a long enough manual stop or the recorder's finish callback sets success
 * and posts a message to the handler, which calls finishActivity on the main thread. The success
 * flag keeps the result from being sent twice, and isFinish blocks a result after the instance
 * state has been saved.
 */
package com.velsabex.community.ui.publicmodel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.ui.publicmodel.view.camera.MovieRecorderView;

public class MakeRecorderActivity extends BaseActivity implements View.OnClickListener {
    private MovieRecorderView movieRecorderView;
    private Button shootButton;
    /**
     * Cleared in onSaveInstanceState and set again in onResume; finishActivity returns a result
     * only while it is true.
     */
    private boolean isFinish = true;
    private boolean success = false;
    boolean isselect = true;

    /**
     * The message only acts as a signal: its what value is ignored, and the handler acts only if
     * success is still set when it runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (success) {
                finishActivity();
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.make_recorder_layout);
    }

    @Override
    protected void bindViews() {
        movieRecorderView = (MovieRecorderView) get(R.id.movieRecorderView);
        shootButton = (Button) get(R.id.shoot_button);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        shootButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shoot_button:
                if (isselect) {
                    shootButton.setText("停止录制");
                    movieRecorderView.record(new MovieRecorderView.OnRecordFinishListener() {
                        @Override
                        public void onRecordFinish() {
                            // The recorder's own finish callback completes the screen only if no
                            // stop has already done so and the time count is below 10.
                            if (!success) {
                                if (movieRecorderView.getTimeCount() < 10) {
                                    success = true;
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }
                    });
                    isselect = false;
                } else {
                    shootButton.setText("开始录制");
                    // A manual stop counts as a result only when the count is above 3; at 3 or
                    // less the recorder is stopped, the user is told the clip is too short and
                    // success stays false.
                    if (movieRecorderView.getTimeCount() > 3) {
                        if (!success) {
                            success = true;
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        success = false;
                        if (movieRecorderView.getmVecordFile() != null)
                            movieRecorderView.stop();
                        Toast.makeText(MakeRecorderActivity.this, "视频录制时间太短", Toast.LENGTH_SHORT).show();
                    }
                    isselect = true;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFinish = true;
        // Coming back to the screen deletes any file left by an earlier recording and resets the
        // button to its start state.
        if (movieRecorderView.getmVecordFile() != null) {
            movieRecorderView.getmVecordFile().delete();
            isselect = true;
            shootButton.setText("开始录制");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // With both flags cleared and the recorder stopped, a finish message still in the queue
        // cannot return a result after the state is saved.
        isFinish = false;
        success = false;
        movieRecorderView.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void finishActivity() {
        if (isFinish) {
            movieRecorderView.stop();
            Intent intent = new Intent();
            intent.putExtra("path", movieRecorderView.getmVecordFile().toString());
            setResult(Constant.MAKE_RECORDER_RESULT_CODE, intent);
            finish();
        }
        // Reset even when nothing was returned, so a later stop can trigger completion again.
        success = false;
    }

}
