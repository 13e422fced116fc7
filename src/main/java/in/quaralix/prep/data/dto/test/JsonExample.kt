/*
 * Shows the json string held by LargeDataHandler in the jsonTry text view when the screen is
 * created.
 */
package `in`.quaralix.prep.data.dto.test

import android.os.Bundle
import android.widget.TextView

import activity.ActivityHost

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class JsonExample : ActivityHost() {
     var wed: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_json_example)
        // Looked up only after setContentView, since the layout's views exist from then on.
        wed = findViewById<TextView?>(R.id.jsonTry)

        if(wed != null) {
            wed?.setText(LargeDataHandler.getInstance()!!.json)
        }
    }

}
