package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 批次线 and 一分一段: the choice boxes drive what the server computes from its lines and score tables. */
@RunWith(RobolectricTestRunner.class)
public class BatchLineAndRankingTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = UiDriver.server();
        OtherVersionUser.signIn(server, "河南", "理科", 690);
    }

    static String texts(RecyclerView list) {
        // Measuring exactly 1080 wide and at most 4000 high, then laying out, makes RecyclerView
        // create child views for as many rows as fit without a window pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        StringBuilder texts = new StringBuilder();
        // Each row's texts are joined with a trailing space and each row ends with a newline, the
        // form the expected strings use, e.g. '699分 位次 4-5 2人 \n'.
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
            texts.append('\n');
        }
        return texts.toString();
    }

    /** Waits until the text starts with the expected one, and fails showing what it is. */
    static void waitForStart(java.util.function.Supplier<String> text, String expected) {
        // The wait's result is not asserted; the assertEquals below compares the text cut to the
        // expected length, so a failure shows what was there, and Math.min keeps substring in
        // range when the text is shorter.
        UiDriver.waitFor(() -> text.get().startsWith(expected), 10);
        assertEquals(expected, text.get().substring(0, Math.min(expected.length(), text.get().length())));
    }

    private static void collect(View view, StringBuilder texts) {
        // A TextView ends the descent, so Buttons and EditTexts, which extend TextView, are read
        // too.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void batchLinesOfTheChosenYearAndCourse() {
        BatchLineActivity activity = Robolectric.buildActivity(BatchLineActivity.class).setup().get();
        RecyclerView lines = activity.findViewById(R.id.recyclerView);
        assertTrue(UiDriver.waitFor(() -> texts(lines).contains("本科一批 理科 518分"), 10));
        // The title joins the signed-in province with the first year shown; changing subject, year
        // and city each reloads the lines.
        assertEquals("河南2021年", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        UiDriver.tap(activity.findViewById(R.id.choose_subject));
        UiDriver.tap(UiDriver.findByText("文科"));
        assertTrue(UiDriver.waitFor(() -> texts(lines).contains("本科一批 文科 558分"), 10));
        UiDriver.tap(activity.findViewById(R.id.choose_year));
        UiDriver.tap(UiDriver.findByText("2020"));
        assertTrue(UiDriver.waitFor(() -> texts(lines).contains("本科二批 理科 418分"), 10));

        UiDriver.tap(activity.findViewById(R.id.choose_city));
        UiDriver.tap(UiDriver.findByText("北京"));
        assertTrue(UiDriver.waitFor(() -> texts(lines).contains("本科批 综合 400分"), 10));
        UiDriver.tap(activity.findViewById(R.id.choose_city));
        UiDriver.tap(UiDriver.findByText("上海"));
        // 上海 shows no lines, so the closed loading dialog is what marks its load as ended.
        assertTrue("nothing more is loading", UiDriver.waitFor(() -> !activity.loadingDialog.isShowing(), 10));
        assertEquals("no years for that province", 0, activity.yearAdapter.getItemCount());

        UiDriver.assertOnlyTheBackKeyLeaves(activity);
    }

    @Test
    public void aFailedLoadEndsTheLoadingAndSaysSo() {
        server.failing.add("/api/batch-line/config");
        BatchLineActivity noConfig = Robolectric.buildActivity(BatchLineActivity.class).setup().get();
        assertTrue(UiDriver.waitFor(() -> !noConfig.loadingDialog.isShowing(), 10));
        assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());

        // Each case clears the failing list and resets ShadowToast so the toast checked belongs to
        // that screen; the second case lets the config load succeed and fails only
        // /api/batch-line.
        server.failing.clear();
        server.failing.add("/api/batch-line");
        ShadowToast.reset();
        BatchLineActivity noLines = Robolectric.buildActivity(BatchLineActivity.class).setup().get();
        assertTrue(UiDriver.waitFor(() -> !noLines.loadingDialog.isShowing(), 10));
        assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());

        server.failing.clear();
        server.failing.add("/api/rank/same-score");
        ShadowToast.reset();
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        ((EditText) ranking.findViewById(R.id.input_school)).setText("698");
        UiDriver.tap(ranking.findViewById(R.id.search));
        assertTrue(UiDriver.waitFor(() -> !ranking.loadingDialog.isShowing(), 10));
        assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The screen's own first loads (sent with the title) are answered before a search, or a late answer would replace
     * the search's.
     */
    private static void waitForTheFirstLoads(RecyclerView segments) {
        // The app's OkHttpClient is taken from RetrofitClient so that its dispatcher's count of
        // running calls shows when every request has been answered.
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) util.RetrofitClient.getRetrofit("https://api.console.example/").callFactory();
        assertTrue(UiDriver.waitFor(() -> segments.getAdapter().getItemCount() > 0, 10));
        UiDriver.settle(1); // the same-score load, sent before the table's, has begun even on a busy machine
        assertTrue(UiDriver.waitFor(() -> client.dispatcher().runningCallsCount() == 0, 10));
    }

    @Test
    public void sameScoresSegmentsAndChances() {
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        RecyclerView same = activity.findViewById(R.id.same_score_recycler);
        RecyclerView segments = activity.findViewById(R.id.more_recycler);
        assertTrue(UiDriver.waitFor(() -> "河南-2021年-理科-普通类".contentEquals(((TextView) activity.findViewById(R.id.title)).getText()), 10));
        waitForTheFirstLoads(segments);
        ((EditText) activity.findViewById(R.id.input_school)).setText("698");
        UiDriver.tap(activity.findViewById(R.id.search));
        // Two rows, one per year, each with the rank range and the count of same scores for 698.
        assertTrue(UiDriver.waitFor(() -> texts(same).equals("2021年 698分 位次 6-9 同分 4人 \n2020年 698分 位次 1-2 同分 2人 \n"), 10));
        // the five scores either side of 698 (the whole table before the search)
        assertTrue(UiDriver.waitFor(() -> segments.getAdapter().getItemCount() == 8, 10));
        // The table is ordered from high to low, so 700 comes first and 698 third.
        assertTrue(texts(segments).startsWith("700分 位次 1-3 3人 \n699分 位次 4-5 2人 \n698分"));
        // 690 against the colleges' newest 河南 理科 lines: 692 冲刺, 682 稳妥, the other six 保底
        assertEquals("冲刺1 稳妥1 保底6", ((TextView) activity.findViewById(R.id.chongchi_title)).getText() + ""
                + ((TextView) activity.findViewById(R.id.chongchi_count)).getText() + " "
                + ((TextView) activity.findViewById(R.id.wentuo_title)).getText() + ((TextView) activity.findViewById(R.id.wentuo_count)).getText() + " "
                + ((TextView) activity.findViewById(R.id.baodi_title)).getText() + ((TextView) activity.findViewById(R.id.baodi_count)).getText());
    }

    @Test
    public void twoSearchesAnsweredTogetherShowTheTableOnce() {
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        RecyclerView segments = activity.findViewById(R.id.more_recycler);
        waitForTheFirstLoads(segments);
        ((EditText) activity.findViewById(R.id.input_school)).setText("698");
        // tapped twice quickly: both searches are sent before either is answered
        View search = activity.findViewById(R.id.search);
        search.performClick();
        search.performClick();
        assertTrue(UiDriver.waitFor(() -> segments.getAdapter().getItemCount() == 8, 10));
        UiDriver.settle(1);
        assertEquals("the five scores either side of 698", 8, segments.getAdapter().getItemCount());
    }
}
