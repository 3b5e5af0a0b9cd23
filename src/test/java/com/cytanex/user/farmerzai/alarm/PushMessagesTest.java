/*
 * Checks the push-message history: the screen posts the user's id with PageMode 0, lists each
 * row's title and content, and filters from a title-bar search field. When the filter or the reply
 * leaves nothing, it shows an empty-state view; a reply with Code 1001 shows a network-error toast
 * instead.
 */
package com.cytanex.user.farmerzai.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.PushActivity;
import com.cytanex.user.farmerzai.R;

import org.json.JSONObject;
import org.junit.Test;

/** Past push messages and their filter. */
public class PushMessagesTest extends AlarmTestBase {
    static final String PUSH = "api/Notify/GetJPushList";

    @Test
    public void readAndFilterPastMessages() throws Exception {
        signedIn();
        ok(PUSH, "{\"Rows\":[{\"Title\":\"Feed low\",\"PushContent\":\"Silo 2 below 10%\"},"
                + "{\"Title\":\"Fan fault\",\"PushContent\":\"House 3 fan stopped\"}]}");
        PushActivity a = start(PushActivity.class);
        JSONObject sent = new JSONObject(body(PUSH));
        // The id comes from signedIn, and PageMode 0 is sent as a string.
        assertEquals("u1", sent.getString("UserId"));
        assertEquals("0", sent.getString("PageMode"));
        RecyclerView rv = a.findViewById(R.id.push_recycle);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(texts(row(rv, 1)).contains("House 3 fan stopped"));

        // The right title button swaps the title for the search field. SILO finds "Silo" in the
        // first row's content, so matching ignores case here. pump matches nothing and shows No
        // messages, and an empty query brings both rows back.
        click(a, R.id.titlebar_right);
        assertEquals(View.VISIBLE, a.findViewById(R.id.titlebar_editlayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.titlebar_title).getVisibility());
        type(a, R.id.titlebar_edit, "SILO");
        settle();
        rv = a.findViewById(R.id.push_recycle);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(row(rv, 0)).contains("Feed low"));
        type(a, R.id.titlebar_edit, "pump");
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        assertEquals("No messages", text(a, R.id.messagenull_text));
        type(a, R.id.titlebar_edit, "");
        settle();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.push_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void noMessagesAndAFailedCall() {
        ok(PUSH, "{\"Rows\":[]}");
        PushActivity a = start(PushActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.messagenull).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.push_recycle).getVisibility());

        // A reply carrying Code instead of Rows counts as a failed call.
        cloud.reply(PUSH, "{\"Code\":\"1001\",\"Msg\":\"x\"}");
        start(PushActivity.class);
        assertEquals("Network error. Please try again later.", toast());
    }
}
