package app.question;

import android.view.View;
import android.widget.AdapterView;

import in.quaralix.prep.ui.component.testsection.test.TestLoaderActivity;

import multiadapter.AdapterContext;
import listeners.SectionOwner;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final AdapterContext adapterContext;
    public final String formName;

    public SpinnerSelectionListener(AdapterContext adapterContext, String formName) {
        this.adapterContext = adapterContext;
        this.formName = formName;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The selected item's text is stored under this form name.
        String selectedValue = adapterView.getItemAtPosition(position).toString();
        SectionOwner interfaceSectionHost = (SectionOwner) adapterContext.extra;

        ((TestLoaderActivity) interfaceSectionHost).saveFormValue(formName, selectedValue);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // unused
    }

}
