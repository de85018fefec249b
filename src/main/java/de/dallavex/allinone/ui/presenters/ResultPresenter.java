/*
 * Ends the host activity with a ResultModel carrying one of four ResultStatus values under the
 * RESULT extra. The caller reads it back from the returned Intent through getDataFromIntentStatic.
 */
package de.dallavex.allinone.ui.presenters;

import android.app.Activity;
import android.content.Intent;

import de.dallavex.allinone.sdk.interfaces.ResultCallBack;
import de.dallavex.allinone.sdk.models.ResultModel;
import de.dallavex.allinone.sdk.models.ResultStatus;
import de.dallavex.allinone.ui.interfaces.IResultPresenter;

public class ResultPresenter implements IResultPresenter {

    private static final String RESULT = "RESULT";
    private final Activity activity;

    public ResultPresenter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess() {
        finish(ResultStatus.ALL_OK);
    }

    @Override
    public void onFail() {
        finish(ResultStatus.FAIL);
    }

    @Override
    public void onUserCancel() {
        finish(ResultStatus.USER_CANCEL);
    }

    @Override
    public void onAgentCancel() {
        finish(ResultStatus.AGENT_CANCEL);
    }

    private void finish(ResultStatus status) {
        ResultModel resultModel = new ResultModel(status);
        Intent intent = new Intent();
        intent.putExtra(RESULT, resultModel);
        // RESULT_OK is sent for every status, including failure and cancellation, so callers must
        // read the outcome from the ResultModel.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void getDataFromIntentStatic(Intent data, ResultCallBack callBack) {
        // A null Intent, as when the activity ends without setResult, gives the callback null
        // instead of a model.
        if (data == null) {
            callBack.onResult(null);
            return;
        }

        callBack.onResult((ResultModel) data.getParcelableExtra(RESULT));
    }
}
