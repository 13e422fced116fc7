package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;

/**
 * View binding of analytics_block_verticalbargroup: the grouped bar chart with its legend, the
 * error text shown instead of it, and the swipe hint card over the chart.
 */
public final class AnalyticsBlockVerticalbargroupBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final CardView swipeCard;
    @NonNull public final AppCompatTextView errorText;
    @NonNull public final ImageView guideImage;
    @NonNull public final RelativeLayout chartLayout;
    @NonNull public final RecyclerView legendList;
    @NonNull public final AppCompatTextView swipeText;
    @NonNull public final TextView titleText;
    @NonNull public final BarChart barChart;

    public AnalyticsBlockVerticalbargroupBinding(@NonNull RelativeLayout root, @NonNull CardView swipeCard,
            @NonNull AppCompatTextView errorText, @NonNull ImageView guideImage,
            @NonNull RelativeLayout chartLayout, @NonNull RecyclerView legendList,
            @NonNull AppCompatTextView swipeText, @NonNull TextView titleText, @NonNull BarChart barChart) {
        this.root = root;
        this.swipeCard = swipeCard;
        this.errorText = errorText;
        this.guideImage = guideImage;
        this.chartLayout = chartLayout;
        this.legendList = legendList;
        this.swipeText = swipeText;
        this.titleText = titleText;
        this.barChart = barChart;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
