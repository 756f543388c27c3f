package com.alvivo.lib.contents.global_auto;

import android.view.View;
import android.widget.Button;

import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Store_F;

/**
 * Base for the global auto measurement screens: binds the shared back/next buttons of the button
 * bar each screen includes.
 */
public abstract class BaseGlobalAutoMeasureFragment extends BaseFragment implements Store_F.IView_F {
    public Button btnLeft, btnRight1, btnRight2;
    /** Position of the highlighted scenario row; -1 highlights none. */
    protected int scenarioSelectIdx = -1;

    public void init_view(View rootView) {
        btnLeft = rootView.findViewById(R.id.btn_auto_measure_left);
        btnRight1 = rootView.findViewById(R.id.btn_auto_measure_right_1);
        btnRight2 = rootView.findViewById(R.id.btn_auto_measure_right_2);
    }

    @Override
    public void reload() {
    }
}
