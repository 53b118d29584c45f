/*
 * Shows the activity_choose_dof layout. Each time the activity stops, it reports the chosen
 * EnumDof through the ResultReceiver stored in its intent under KEY_RESULT, so the intent must
 * carry one.
 */
package com.htc.vr.sdk.pluginkit;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.RadioGroup;

public class ChooseDofActivity extends Activity {
    static final String KEY_RESULT = "RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_dof);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Defaults to THREE_DOF unless button_6dof is checked, including when nothing is selected.
        // The ordinal (0 for THREE_DOF, 1 for SIX_DOF) is sent as the result code.
        ChooseDofCallback.EnumDof dof = ChooseDofCallback.EnumDof.THREE_DOF;
        if (((RadioGroup) findViewById(R.id.radiogroup_dof)).getCheckedRadioButtonId() == R.id.button_6dof) {
            dof = ChooseDofCallback.EnumDof.SIX_DOF;
        }
        ((ResultReceiver) getIntent().getParcelableExtra(KEY_RESULT)).send(dof.ordinal(), null);
    }
}
