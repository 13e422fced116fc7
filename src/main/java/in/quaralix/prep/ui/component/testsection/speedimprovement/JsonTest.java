/*
 * Inflates the activity_json_test layout and writes a fixed string into its text view.
 */
package in.quaralix.prep.ui.component.testsection.speedimprovement;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.quaralix.prep.App;
import in.quaralix.prep.R;

public class JsonTest extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_test);

        TextView textView = (TextView) findViewById(R.id.text);

        // The application context is expected to be the App instance.
        App app = (App) getApplicationContext();

        // This is the four-letter text "null", not a null reference, so the view shows that word.
        String exam_id = "null";

        textView.setText(exam_id);
    }
}
