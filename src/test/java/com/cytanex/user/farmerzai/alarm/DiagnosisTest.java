/*
 * Drives the chicken self-diagnosis screens under Robolectric. The questionnaire loads its
 * questions, the user picks answers, and the save posts them; the result, feedback and history
 * screens then each read their own reply. Each test first sets, through cloud.reply, what the
 * server answers on a path. It then drives views and checks both the request the screen sent and
 * what the screen showed. ChickenActivity keeps its picks in two static collections, so the set-up
 * empties them before every test, and the tests read them directly.
 */
package com.cytanex.user.farmerzai.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MainNewActivity;
import com.cytanex.user.farmerzai.MyView.FlowLayout;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.Diagnosis.ChickenActivity;
import com.cytanex.user.farmerzai.Diagnosis.FeedbackActivity;
import com.cytanex.user.farmerzai.Diagnosis.RecordActivity;
import com.cytanex.user.farmerzai.Diagnosis.ResultActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.net.URLDecoder;

/**
 * The chicken self-diagnosis. Its screens name fixed hosts (app.example, app.farm-service.example):
 * the JVM's proxy settings lead those calls to the cloud stand-in.
 */
public class DiagnosisTest extends AlarmTestBase {
    /**
     * Request paths the screens post to. Each constant is the key cloud.reply answers on, and the
     * key that body, field and cloud.requests use to find what was sent.
     */
    static final String QA = "api/DiagnosisChicken/QAList";
    static final String ADD = "api/DiagnosisChicken/AddTestResult";
    static final String RESULT = "api/DiagnosisChicken/GetTestResult";
    static final String AGREE = "api/DiagnosisChicken/SetIsAgree";
    static final String FEEDBACK = "api/DiagnosisChicken/FeedBack";
    static final String RECORDS = "api/DiagnosisChicken/GetTestResultRecord";
    /**
     * Questionnaire reply with a batch token B1 and one group of three questions, one of each kind
     * the tests drive. q1 is type 1 with two choices, a1 and a2. q2 is type 2 with one numeric
     * answer, a3, ranged 1-60. q3 is type 5, a group holding sub-question g1, which has its own
     * choices o1 and o2.
     */
    static final String QUESTIONS = "{\"Test\":{\"BatchToken\":\"B1\"},\"List\":[{\"Quesion\":["
            + "{\"Id\":\"q1\",\"QuestionName\":\"Breathing\",\"QuestionType\":\"1\",\"firstAnswer\":["
            + "{\"Id\":\"a1\",\"AnswerName\":\"Coughing\",\"AnswerType\":\"1\"},{\"Id\":\"a2\",\"AnswerName\":\"Gasping\",\"AnswerType\":\"1\"}]},"
            + "{\"Id\":\"q2\",\"QuestionName\":\"Flock\",\"QuestionType\":\"2\",\"firstAnswer\":["
            + "{\"Id\":\"a3\",\"AnswerName\":\"1-60\",\"AnswerType\":\"2\"}]},"
            + "{\"Id\":\"q3\",\"QuestionName\":\"Signs\",\"QuestionType\":\"5\",\"SecondQuestions\":["
            + "{\"Id\":\"g1\",\"QuestionName\":\"Comb\",\"QuestionType\":\"1\",\"firstAnswer\":["
            + "{\"Id\":\"o1\",\"AnswerName\":\"Pale\",\"AnswerType\":\"1\"},{\"Id\":\"o2\",\"AnswerName\":\"Dark\",\"AnswerType\":\"1\"}]}]}]}]}";

    @Before
    public void viaProxy() {
        // Points plain HTTP at the test server's port. The screens still build URLs on their own
        // hosts, which is why the Host header checks below see those names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // Both collections are static, so picks from an earlier test would survive into this one.
        // A non-empty idlist also changes how the screen starts, as
        // lastTimesAnswersMayBeKeptOrDropped shows.
        ChickenActivity.idlist.clear();
        ChickenActivity.inputtext.clear();
    }

    @After
    public void noProxy() {
        // Removed so that tests run after this class open their connections without the proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** A form body's field, decoded. */
    private static String field(String path, String name) throws Exception {
        // Splits the recorded form body for path on & and each pair on its first =, so a value
        // that contains = stays whole. For example, with body CategoryType=1&UserId=u1 and name
        // CategoryType, the result is 1. The value is URL-decoded as UTF-8. A name that is not
        // present gives null, and a repeated name gives its first value.
        for (String pair : body(path).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return null;
    }

    @Test
    public void diagnoseRateGiveFeedbackAndBrowseTheHistory() throws Exception {
        // Signs in so that requests which carry the user's id have one; the history request below
        // sends UserId u1.
        signedIn();
        cloud.reply(QA, QUESTIONS);
        ChickenActivity chicken = start(ChickenActivity.class);
        // The first load asks for category 1. It reaches the proxy with the host the screen named
        // in its URL.
        assertEquals("app.example", cloud.requests(QA).get(0).getHeader("Host"));
        assertEquals("1", field(QA, "CategoryType"));
        // chicken_left lists the questions and chicken_righttop the answers of the open question.
        // Row 1 on the left is q2 Flock, and the right side starts on q1, so its row 1 is a2
        // Gasping.
        RecyclerView questions = chicken.findViewById(R.id.chicken_left);
        RecyclerView answers = chicken.findViewById(R.id.chicken_righttop);
        assertTrue(texts(row(questions, 1)).contains("Flock"));
        assertTrue(texts(row(answers, 1)).contains("Gasping"));

        // Saving with nothing picked shows a toast and posts nothing, which the null body
        // confirms.
        click(chicken, R.id.chicken_keep);
        assertEquals("Please select the symptoms first", toast());
        assertNull(body(ADD));

        // Tapping the first choice picks a1. The save then posts JSON with BatchToken, taken from
        // the reply's Test object, and AnswerId, holding the picked ids.
        tap(row(answers, 0).findViewById(R.id.item_chicken2_text));
        cloud.reply(ADD, "{\"Code\":\"1000\",\"Msg\":\"Success\"}");
        click(chicken, R.id.chicken_keep);
        JSONObject sent = new JSONObject(body(ADD));
        assertEquals("B1", sent.getString("BatchToken"));
        assertEquals("[\"a1\"]", sent.getJSONArray("AnswerId").toString());
        // A code 1000 reply asks for the result screen. started() yields that intent, and the test
        // starts the screen itself with the same extras.
        Intent toResult = started();
        assertEquals(ResultActivity.class.getName(), toResult.getComponent().getClassName());

        // the result, rated
        cloud.reply(RESULT, "{\"Code\":\"1000\",\"Msg\":{\"TestResult\":\"Bronchitis,Flu\",\"TestResult1\":\"\",\"TestResult2\":\"Keep warm\"}}");
        // The result screen asks for the BatchToken from its intent. TestResult "Bronchitis,Flu"
        // is split on the comma into two chips in mFlowLayout. result_text2 is shown, and
        // TestResult2 "Keep warm" becomes the first chip of mFlowLayout3.
        ResultActivity result = start(ResultActivity.class, toResult);
        assertEquals("B1", field(RESULT, "BatchToken"));
        assertEquals(2, ((FlowLayout) result.findViewById(R.id.mFlowLayout)).getChildCount());
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_text2).getVisibility());
        assertEquals("Keep warm", ((TextView) ((FlowLayout) result.findViewById(R.id.mFlowLayout3)).getChildAt(0)).getText().toString());
        // result_button2 posts Agree=2 at once. Yes in the dialog that follows then leads on to
        // the feedback screen.
        cloud.reply(AGREE, "{\"Code\":\"1000\",\"Msg\":\"Success\"}");
        click(result, R.id.result_button2);
        assertEquals("2", field(AGREE, "Agree"));
        tap(dialog().findViewById(R.id.dialog_yes));
        Intent toFeedback = started();
        assertEquals(FeedbackActivity.class.getName(), toFeedback.getComponent().getClassName());

        // feedback
        FeedbackActivity feedback = start(FeedbackActivity.class, toFeedback);
        // The typed text goes out as Content and the phone as Mobile, together with the batch
        // token passed down from the result screen. The request goes to a host other than the
        // questionnaire's.
        type(feedback, R.id.feedback_context, "Two birds died");
        type(feedback, R.id.feedback_phone, "13800138000");
        cloud.reply(FEEDBACK, "{\"Code\":\"1000\",\"Msg\":\"Success\"}");
        click(feedback, R.id.feedback_submit);
        assertEquals("app.farm-service.example", cloud.requests(FEEDBACK).get(0).getHeader("Host"));
        assertEquals("Two birds died", field(FEEDBACK, "Content"));
        assertEquals("13800138000", field(FEEDBACK, "Mobile"));
        assertEquals("B1", field(FEEDBACK, "BatchToken"));
        // On code 1000 the screen shows Submitted and returns home with mainaddress set to 1.
        assertEquals("Submitted", toast());
        Intent home = started();
        assertEquals(MainNewActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("mainaddress"));

        // the history, from the questionnaire's title bar
        click(chicken, R.id.titlebar_titleright);
        Intent toRecords = started();
        assertEquals(RecordActivity.class.getName(), toRecords.getComponent().getClassName());
        // Two records: B1 with results in both TestResult and TestResult1, and B0 with only
        // TestResult Flu. The first row shows token, time and both results.
        cloud.reply(RECORDS, "{\"Code\":\"1000\",\"Msg\":[{\"BatchToken\":\"B1\",\"TestResult\":\"Bronchitis\",\"TestResult1\":\"Cold\","
                + "\"TestResult2\":\"\",\"CreateTime\":\"2024-05-01\",\"DiagnosisType\":\"2\"},{\"BatchToken\":\"B0\",\"TestResult\":\"Flu\","
                + "\"TestResult1\":\"\",\"TestResult2\":\"\",\"CreateTime\":\"2024-04-01\",\"DiagnosisType\":\"2\"}]}");
        RecordActivity records = start(RecordActivity.class, toRecords);
        assertEquals("u1", field(RECORDS, "UserId"));
        RecyclerView rv = records.findViewById(R.id.record_recycle);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(texts(row(rv, 0)).containsAll(java.util.Arrays.asList("B1", "2024-05-01", "Bronchitis", "Cold")));
        // The filter ignores case in this example: flu keeps only B0, whose result is Flu. settle
        // lets the posted update run, and the list view is looked up again before counting.
        type(records, R.id.record_edit, "flu");
        settle();
        rv = records.findViewById(R.id.record_recycle);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(row(rv, 0)).contains("B0"));
    }

    @Test
    public void choicesExcludeEachOtherAndNumbersAndGroupsAreSent() throws Exception {
        // No sign-in here; the questionnaire loads without it.
        cloud.reply(QA, QUESTIONS);
        ChickenActivity chicken = start(ChickenActivity.class);
        RecyclerView answers = chicken.findViewById(R.id.chicken_righttop);
        // Choices of one type 1 question exclude each other. Tapping a2 after a1 leaves only a2,
        // and tapping a2 again clears it.
        tap(row(answers, 0).findViewById(R.id.item_chicken2_text));
        tap(row(answers, 1).findViewById(R.id.item_chicken2_text));
        assertEquals("[a2]", ChickenActivity.idlist.toString());
        tap(row(answers, 1).findViewById(R.id.item_chicken2_text));
        assertTrue(ChickenActivity.idlist.isEmpty());

        // Opening q2 turns the answer row into an edit field for a3, ranged 1-60.
        tap(row((RecyclerView) chicken.findViewById(R.id.chicken_left), 1).findViewById(R.id.item_chicken_text));
        EditText age = row(answers, 0).findViewById(R.id.item_chicken2_edit);
        assertEquals(View.VISIBLE, age.getVisibility());
        // With 7 in place, appending 0 would give 70, above 60, so the key is refused and the
        // field stays 7. Then 4 followed by 5 gives 45, inside the range, and is kept.
        age.setText("7");
        age.setSelection(1);
        age.getText().append("0");
        assertEquals("7", age.getText().toString());
        age.setText("4");
        age.setSelection(1);
        age.getText().append("5");

        // a group of sub-questions, each with its own choices
        tap(row((RecyclerView) chicken.findViewById(R.id.chicken_left), 2).findViewById(R.id.item_chicken_text));
        // Opening q3, a type 5 group, shows one row per sub-question, each with its own choice
        // list. There, o1 and then o2 leaves only o2, because the group's choices also exclude
        // each other.
        View group = row(answers, 0);
        assertTrue(texts(group).containsAll(java.util.Arrays.asList("Comb", "Pale", "Dark")));
        RecyclerView choices = group.findViewById(R.id.item_chicken2_linrecycle);
        tap(row(choices, 0).findViewById(R.id.item_chicken3_text));
        tap(row(choices, 1).findViewById(R.id.item_chicken3_text));
        // The save sends o2 alone as AnswerId, since a2 was cleared earlier. The number goes in
        // AutoValue as an object keyed by answer id: key a3, value 45.
        cloud.reply(ADD, "{\"Code\":\"1000\",\"Msg\":\"Success\"}");
        click(chicken, R.id.chicken_keep);
        JSONObject sent = new JSONObject(body(ADD));
        assertEquals("[\"o2\"]", sent.getJSONArray("AnswerId").toString());
        assertEquals("{\"key\":\"a3\",\"value\":\"45\"}", sent.getJSONArray("AutoValue").getJSONObject(0).toString());
    }

    @Test
    public void twoNumbersAreSentEachUnderItsOwnAnswer() throws Exception {
        // One question with two numeric answers, a3 and a4. Each typed value must go out under its
        // own answer id.
        cloud.reply(QA, "{\"Test\":{\"BatchToken\":\"B1\"},\"List\":[{\"Quesion\":["
                + "{\"Id\":\"q2\",\"QuestionName\":\"Flock\",\"QuestionType\":\"2\",\"firstAnswer\":["
                + "{\"Id\":\"a3\",\"AnswerName\":\"1-60\",\"AnswerType\":\"2\"},{\"Id\":\"a4\",\"AnswerName\":\"1-100\",\"AnswerType\":\"2\"}]}]}]}");
        ChickenActivity chicken = start(ChickenActivity.class);
        RecyclerView answers = chicken.findViewById(R.id.chicken_righttop);
        ((EditText) row(answers, 0).findViewById(R.id.item_chicken2_edit)).setText("45");
        ((EditText) row(answers, 1).findViewById(R.id.item_chicken2_edit)).setText("12");
        cloud.reply(ADD, "{\"Code\":\"1000\",\"Msg\":\"Success\"}");
        click(chicken, R.id.chicken_keep);
        // Collected as a set of key=value strings, so the order of the AutoValue entries does not
        // matter.
        org.json.JSONArray auto = new JSONObject(body(ADD)).getJSONArray("AutoValue");
        java.util.Set<String> sent = new java.util.HashSet<>();
        for (int i = 0; i < auto.length(); i++) {
            sent.add(auto.getJSONObject(i).getString("key") + "=" + auto.getJSONObject(i).getString("value"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("a3=45", "a4=12")), sent);
    }

    @Test
    public void aLonePointInADecimalAnswerIsDropped() {
        // AnswerType 3 marks a decimal answer. A point typed into the empty field has no digit
        // before it and is removed, so the field stays empty.
        cloud.reply(QA, "{\"Test\":{\"BatchToken\":\"B1\"},\"List\":[{\"Quesion\":["
                + "{\"Id\":\"q2\",\"QuestionName\":\"Flock\",\"QuestionType\":\"2\",\"firstAnswer\":["
                + "{\"Id\":\"a3\",\"AnswerName\":\"0-60\",\"AnswerType\":\"3\"}]}]}]}");
        ChickenActivity chicken = start(ChickenActivity.class);
        EditText rate = row((RecyclerView) chicken.findViewById(R.id.chicken_righttop), 0).findViewById(R.id.item_chicken2_edit);
        rate.getText().append(".");
        assertEquals("", rate.getText().toString());
    }

    @Test
    public void aRangeFromTenTakesATwoDigitNumber() {
        // For a range of 10-60 the first digit 2 is below the minimum but must be kept, since no
        // two-digit value could be typed otherwise. Typing 2 then 5 gives 25.
        cloud.reply(QA, "{\"Test\":{\"BatchToken\":\"B1\"},\"List\":[{\"Quesion\":["
                + "{\"Id\":\"q2\",\"QuestionName\":\"Flock\",\"QuestionType\":\"2\",\"firstAnswer\":["
                + "{\"Id\":\"a3\",\"AnswerName\":\"10-60\",\"AnswerType\":\"2\"}]}]}]}");
        ChickenActivity chicken = start(ChickenActivity.class);
        EditText age = row((RecyclerView) chicken.findViewById(R.id.chicken_righttop), 0).findViewById(R.id.item_chicken2_edit);
        age.getText().append("2");
        age.getText().append("5");
        assertEquals("25", age.getText().toString());
    }

    @Test
    public void aLonePointInAGroupsDecimalAnswerIsDropped() {
        // The same decimal rule inside a type 5 group. There the field is item_chicken3_edit, in
        // the sub-question's own list.
        cloud.reply(QA, "{\"Test\":{\"BatchToken\":\"B1\"},\"List\":[{\"Quesion\":["
                + "{\"Id\":\"q3\",\"QuestionName\":\"Signs\",\"QuestionType\":\"5\",\"SecondQuestions\":["
                + "{\"Id\":\"g1\",\"QuestionName\":\"Laying\",\"QuestionType\":\"1\",\"firstAnswer\":["
                + "{\"Id\":\"o1\",\"AnswerName\":\"0-60\",\"AnswerType\":\"3\"}]}]}]}]}");
        ChickenActivity chicken = start(ChickenActivity.class);
        View group = row((RecyclerView) chicken.findViewById(R.id.chicken_righttop), 0);
        EditText rate = row((RecyclerView) group.findViewById(R.id.item_chicken2_linrecycle), 0).findViewById(R.id.item_chicken3_edit);
        rate.getText().append(".");
        assertEquals("", rate.getText().toString());
    }

    @Test
    public void aGroupsRangeFromTenTakesATwoDigitNumber() {
        // The same range rule inside a group: the 2 is kept as the start of 25.
        cloud.reply(QA, "{\"Test\":{\"BatchToken\":\"B1\"},\"List\":[{\"Quesion\":["
                + "{\"Id\":\"q3\",\"QuestionName\":\"Signs\",\"QuestionType\":\"5\",\"SecondQuestions\":["
                + "{\"Id\":\"g1\",\"QuestionName\":\"Age\",\"QuestionType\":\"1\",\"firstAnswer\":["
                + "{\"Id\":\"o1\",\"AnswerName\":\"10-60\",\"AnswerType\":\"2\"}]}]}]}]}");
        ChickenActivity chicken = start(ChickenActivity.class);
        View group = row((RecyclerView) chicken.findViewById(R.id.chicken_righttop), 0);
        EditText age = row((RecyclerView) group.findViewById(R.id.item_chicken2_linrecycle), 0).findViewById(R.id.item_chicken3_edit);
        age.getText().append("2");
        age.getText().append("5");
        assertEquals("25", age.getText().toString());
    }

    @Test
    public void ofSeveralGroupsOnlyTheFirstQuestionIsOpened() {
        // The reply holds two groups in List. The answers shown first come from the first group's
        // first question, Coughing, not from q4 in the second group.
        cloud.reply(QA, "{\"Test\":{\"BatchToken\":\"B1\"},\"List\":[{\"Quesion\":["
                + "{\"Id\":\"q1\",\"QuestionName\":\"Breathing\",\"QuestionType\":\"1\",\"firstAnswer\":["
                + "{\"Id\":\"a1\",\"AnswerName\":\"Coughing\",\"AnswerType\":\"1\"}]}]},{\"Quesion\":["
                + "{\"Id\":\"q4\",\"QuestionName\":\"Feathers\",\"QuestionType\":\"1\",\"firstAnswer\":["
                + "{\"Id\":\"a5\",\"AnswerName\":\"Ruffled\",\"AnswerType\":\"1\"}]}]}]}");
        ChickenActivity chicken = start(ChickenActivity.class);
        assertTrue(texts(row((RecyclerView) chicken.findViewById(R.id.chicken_righttop), 0)).contains("Coughing"));
    }

    @Test
    public void theOtherCategoriesLoadOnceAndARefusedSaveLeaves() throws Exception {
        // chicken_text2 requests CategoryType 2. Going back to chicken_text1 reuses the list
        // already loaded, so only two QA requests are made in all.
        cloud.reply(QA, QUESTIONS);
        ChickenActivity chicken = start(ChickenActivity.class);
        click(chicken, R.id.chicken_text2);
        assertEquals("2", field(QA, "CategoryType"));
        click(chicken, R.id.chicken_text1);
        assertEquals(2, cloud.requests(QA).size());

        tap(row((RecyclerView) chicken.findViewById(R.id.chicken_righttop), 0).findViewById(R.id.item_chicken2_text));
        // A save reply with Code 1003 closes the questionnaire and opens no result screen.
        cloud.reply(ADD, "{\"Code\":\"1003\",\"Msg\":\"Fail\"}");
        click(chicken, R.id.chicken_keep);
        assertTrue(chicken.isFinishing());
        assertNull(started());
    }

    @Test
    public void lastTimesAnswersMayBeKeptOrDropped() {
        // A pick left from an earlier visit. With it present, the screen sends no QA request and
        // first asks whether to keep it.
        ChickenActivity.idlist.add("a2");
        cloud.reply(QA, QUESTIONS);
        start(ChickenActivity.class);
        assertEquals(0, cloud.requests(QA).size());
        assertEquals("Keep the symptoms you selected last time?",
                ((TextView) dialog().findViewById(R.id.dialog_context)).getText().toString());
        // Yes keeps a2 in idlist.
        tap(dialog().findViewById(R.id.dialog_yes));
        assertEquals("[a2]", ChickenActivity.idlist.toString());

        // a2 is still kept, so the dialog appears again. No clears idlist, and the questions then
        // load and show Coughing.
        ChickenActivity again = start(ChickenActivity.class);
        tap(dialog().findViewById(R.id.dialog_no));
        assertTrue(ChickenActivity.idlist.isEmpty());
        assertTrue(texts(row((RecyclerView) again.findViewById(R.id.chicken_righttop), 0)).contains("Coughing"));
    }

    @Test
    public void aKeyOtherThanBackLeavesTheResultOpen() {
        // A volume key on the result screen opens no other screen.
        ResultActivity result = start(ResultActivity.class, new Intent().putExtra("BatchToken", "B1"));
        result.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_UP,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(started());
    }

    @Test
    public void feedbackNeedsTextAndAPhone() throws Exception {
        // Checks run in order: missing text is reported first, then a missing phone, and neither
        // sends a request. A reply with Code 1009 shows that code as the toast and opens nothing.
        FeedbackActivity a = start(FeedbackActivity.class, new Intent().putExtra("BatchToken", "B1"));
        click(a, R.id.feedback_submit);
        assertEquals("Please describe the problem", toast());
        type(a, R.id.feedback_context, "Two birds died");
        click(a, R.id.feedback_submit);
        assertEquals("Please enter your phone number", toast());
        assertNull(body(FEEDBACK));
        type(a, R.id.feedback_phone, "13800138000");
        cloud.reply(FEEDBACK, "{\"Code\":\"1009\",\"Msg\":\"x\"}");
        click(a, R.id.feedback_submit);
        assertEquals("1009", toast());
        assertNull(started());
    }

    @Test
    public void theFeedbacksPhoneAndTextAreNotLogged() {
        // Every log line written during the submit, including the 1009 error path, is checked for
        // the phone and the text. Each line serves as its own failure message, so a failing run
        // shows the line.
        FeedbackActivity a = start(FeedbackActivity.class, new Intent().putExtra("BatchToken", "B1"));
        type(a, R.id.feedback_context, "Two birds died");
        type(a, R.id.feedback_phone, "13800138000");
        cloud.reply(FEEDBACK, "{\"Code\":\"1009\",\"Msg\":\"x\"}");
        click(a, R.id.feedback_submit);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("13800138000") || item.msg.contains("Two birds died"));
        }
    }

    @Test
    public void anEmptyHistoryAndAFailedResult() {
        // A 1001 reply to the history shows messagenull and hides the list; the Msg text is not
        // checked.
        cloud.reply(RECORDS, "{\"Code\":\"1001\",\"Msg\":\"暂时还没有测试结果\"}");
        RecordActivity records = start(RecordActivity.class);
        assertEquals(View.VISIBLE, records.findViewById(R.id.messagenull).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.record_recycle).getVisibility());

        // With no reply set for RESULT the request fails, and the result screen reports it in a
        // toast.
        cloud.remove(RESULT);
        start(ResultActivity.class, new Intent().putExtra("BatchToken", "B1"));
        assertEquals("Request failed. Please try again later.", toast());
    }
}
