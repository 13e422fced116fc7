/*
 * Builds a test-summary list. A stats card sits at position 0 and an unbound item at position 1,
 * followed by one score row per entry of rows (the last one in its own layout) and a trailing
 * unbound item. Callers must set rows before the list asks for a count, and summary or analysis
 * before the card is bound. createPostBase is needed as soon as setStyledText runs, since it
 * supplies the font asset and text appearance.
 */
package app.adapters;

import app.adapter2.SimpleViewHolder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.data.dto.analytics.AnalysisBaseModel;
import in.quaralix.prep.data.dto.testsummary.SummeryBaseResponse;
import in.quaralix.prep.data.dto.testsummary.SummeryModel;
import in.quaralix.prep.data.remote.EnumMappers;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;
import in.quaralix.prep.utils.CustomTypefaceSpan;

import java.util.List;

public final class TestSummaryAdapter extends RecyclerView.Adapter {

    public CreatePostBase createPostBase;
    public String title;
    public String subtitle;
    public SummeryBaseResponse summary;
    public AnalysisBaseModel analysis;

    /**
     * Each inner list needs at least seven strings, and a row at position p is read from index p -
     * 2.
     */
    public List<List<String>> rows;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup parentView, final int viewType) {
        // The parent handed to onCreateViewHolder is always the RecyclerView itself.
        final RecyclerView parent = (RecyclerView) parentView;
        View view;
        switch (viewType) {
            case 0: {
                final View itemView = EnumMappers.inflateView(parent, 2131559034, parent, false);
                SummaryHeaderViewHolder holder = new SummaryHeaderViewHolder(itemView);
                holder.titleText = itemView.findViewById(2131362022);
                holder.valueText = itemView.findViewById(2131362023);
                return holder;
            }
            case 1: {
                // The stats card's twelve views are looked up once here, so onBindViewHolder can
                // use the fields directly.
                final View itemView = EnumMappers.inflateView(parent, 2131559035, parent, false);
                SummaryStatsViewHolder holder = new SummaryStatsViewHolder(itemView);
                holder.rightFirst = itemView.findViewById(2131363533);
                holder.rightThird = itemView.findViewById(2131363534);
                holder.wrongFirst = itemView.findViewById(2131364632);
                holder.wrongThird = itemView.findViewById(2131364633);
                holder.scoreFirst = itemView.findViewById(2131363817);
                holder.scoreThird = itemView.findViewById(2131363818);
                holder.timeFirst = itemView.findViewById(2131364104);
                holder.timeThird = itemView.findViewById(2131364105);
                holder.accuracyFirst = itemView.findViewById(2131361842);
                holder.accuracyThird = itemView.findViewById(2131361843);
                holder.percentileFirst = itemView.findViewById(2131363383);
                holder.percentileThird = itemView.findViewById(2131363384);
                return holder;
            }
            // Types 3 and 4 both use ScoreRowViewHolder but different layouts; getItemViewType
            // gives 4 to the last score row.
            case 3: {
                view = EnumMappers.inflateView(parent, 2131559068, parent,false);
                return new ScoreRowViewHolder(view);
            }
            case 4: {
                view = EnumMappers.inflateView(parent, 2131559067, parent,false);
                return new ScoreRowViewHolder(view);
            }
            // Types 2 and 5 get a SimpleViewHolder, and onBindViewHolder has no branch for it, so
            // these rows show their layout as inflated.
            case 2: {
                view = EnumMappers.inflateView(parent, 2131558685, parent,false);
                break;
            }
            case 5: {
                view = EnumMappers.inflateView(parent, 2131559033, parent,false);
                break;
            }
            default: {
                // Any other type falls back to the same layout as type 5.
                view = EnumMappers.inflateView(parent, 2131559033, parent,false);}
        }
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if(holder1 instanceof SummaryHeaderViewHolder) {
            SummaryHeaderViewHolder holder = (SummaryHeaderViewHolder)holder1;
            holder.titleText.setText(title);
            holder.valueText.setText(subtitle);
        } else if(holder1 instanceof SummaryStatsViewHolder) {
            SummaryStatsViewHolder holder = (SummaryStatsViewHolder)holder1;
            // summary is used when set; otherwise analysis must be non-null, or this throws.
            SummeryModel summeryModel = this.summary != null ? this.summary.getSummeryModel() : analysis.summeryModel;

            // If any of the six lists is null, the card's views are left unfilled.
            if (summeryModel.rightList != null && summeryModel.wrongList != null && summeryModel.scoreList != null &&
                    summeryModel.timeList != null && summeryModel.percentileList != null && summeryModel.accuracyList != null) {

                // In each list, index 0 is drawn styled, index 1 follows " / ", and index 2 goes
                // into the third view, so every list needs at least three entries.
                setStyledText(holder.rightFirst, summeryModel.rightList.get(0), " / " + summeryModel.rightList.get(1));
                holder.rightThird.setText(summeryModel.rightList.get(2));
                setStyledText(holder.wrongFirst, summeryModel.wrongList.get(0), " / " + summeryModel.wrongList.get(1));
                holder.wrongThird.setText("" + summeryModel.wrongList.get(2));
                setStyledText(holder.scoreFirst, summeryModel.scoreList.get(0), " / " + summeryModel.scoreList.get(1));
                holder.scoreThird.setText("" + summeryModel.scoreList.get(2));
                // Time and accuracy skip index 1 and show no " / " part.
                holder.timeFirst.setText("" + summeryModel.timeList.get(0));
                holder.timeThird.setText("" + summeryModel.timeList.get(2));
                holder.accuracyFirst.setText("" + summeryModel.accuracyList.get(0));
                holder.accuracyThird.setText("" + summeryModel.accuracyList.get(2));
                setStyledText(holder.percentileFirst, summeryModel.percentileList.get(0), " / " + summeryModel.percentileList.get(1));
                holder.percentileThird.setText("" + summeryModel.percentileList.get(2));
            }
        } else if(holder1 instanceof ScoreRowViewHolder){
            ScoreRowViewHolder holder = (ScoreRowViewHolder)holder1;
            // With three rows, positions 2, 3 and 4 read rows 0, 1 and 2.
            List<String> row = rows.get(position - 2);
            holder.labelText.setText("" + row.get(0));
            holder.firstText.setText("" + row.get(1));
            // slashText gets the "/" prefix, so index 2 is shown as the denominator.
            holder.slashText.setText("/" + row.get(2));
            holder.secondText.setText("" + row.get(3));
            holder.thirdText.setText("" + row.get(4));
            holder.fourthText.setText("" + row.get(5));
            holder.fifthText.setText("" + row.get(6));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With rows.size() 3: position 0 is type 1, position 1 is type 2, positions 2 and 3 are
        // type 3, position 4 is type 4 and position 5 is type 5. With no rows, position 2 is type
        // 5.
        if (position == 0) {
            return 1;
        }
        if (position == 1) {
            return 2;
        }
        if (position == rows.size() + 1) {
            return 4;
        }
        if (position == rows.size() + 2) {
            return 5;
        }

        return 3;
    }

    @Override
    public int getItemCount() {
        // Three extra items surround the score rows: the stats card, position 1 and the trailing
        // item.
        return rows.size() + 3;
    }

    public void setStyledText(TextView textView, String first, String second) {
        // Styling covers only the leading first.length() characters, so the second part keeps the
        // view's default look.
        SpannableString spannableString = new SpannableString(EnumMappers.concat(first, second));
        // The font is loaded from the asset again on each call.
        Typeface typeface = Typeface.createFromAsset(createPostBase.getAssets(),
                "fonts/SF-UI-Display_Medium_Cyrillic.otf");
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface);
        spannableString.setSpan(typefaceSpan, 0, first.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The appearance span covers the same range as the typeface span, so both apply to first
        // only.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(createPostBase, 2132017659);
        spannableString.setSpan(textAppearanceSpan, 0, first.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }
}
