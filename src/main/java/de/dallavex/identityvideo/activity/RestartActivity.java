/*
 * Shows a restart screen whose button and back key both close it with RESULT_CANCELED, so an
 * activity that started it for a result gets a cancelled outcome with no data.
 */
package de.dallavex.identityvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import de.dallavex.identityvideo.sdk.R;

public class RestartActivity extends BaseActivity {

  private Button btRestart;

  /**
   * The button's anonymous listener passes its enclosing activity here, and this forwards to the
   * private method that sets the cancelled result.
   */
  static void onRestartButtonClicked(RestartActivity activity) {
    activity.goBackLoginToPage();
  }

  public static Intent getIntent(Context context) {
    return new Intent(context, RestartActivity.class);
  }

  /**
   * Both the restart button and the back key end here, so either path gives the caller
   * RESULT_CANCELED and no result Intent.
   */
  private void goBackLoginToPage() {
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  protected boolean keepScreenOn() {
    return false;
  }

  @Override
  public void onBackPressed() {
    // The default back handling is replaced so that back also sets the cancelled result before
    // finishing.
    goBackLoginToPage();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.itm_vsdk_activity_restart);

    btRestart = findViewById(R.id.btRestart);
    btRestart.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onRestartButtonClicked(RestartActivity.this);
      }
    });
  }
}
