/*
 * Tests the chat page and the message-to-host page against the chat and hostBox lists held by
 * standIn. Before each test, the chat is reset to three rows from two signed-in members spread
 * over two days. Each test opens a page from MainPage and waits for the expected row count. It
 * then checks day headers, which side each message sits on, trimming, and what standIn holds after
 * a send.
 */
package pelnevia.app.GujaratiSociety;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import pelnevia.app.GujaratiSociety.View.MainPage;

/** The chat and the messages to the host. */
public class ChatTest extends StandInTest {

    private String userId;

    @Before
    public void aConversation() {
        // standIn is shared (say is static), so the chat is cleared first; this keeps the chatid
        // numbering and the three expected rows independent of earlier tests.
        standIn.chat.clear();
        String other = signIn("Dev Mehta");
        // This member is signed in last, and the tests expect the page to show and send as them;
        // the other member only supplies messages from someone else.
        userId = signIn("Priya Rao");
        // The two days give rows 0 and 1 a header each (10 Dec, 11 Dec), while row 2 shares row
        // 1's day, so its header is hidden.
        say(other, "Dev Mehta", "Who brings the dhol?", "2026-12-10 18:00:00");
        say(other, "Dev Mehta", "Rehearsal at 7", "2026-12-11 09:00:00");
        say(userId, "Priya Rao", "I will", "2026-12-11 09:05:00");
    }

    private static void say(String id, String name, String message, String at) {
        Map<String, String> chat = new LinkedHashMap<>();
        // The chatid is one more than the current count, so the seeded rows get ids 1, 2 and 3.
        chat.put("chatid", String.valueOf(standIn.chat.size() + 1));
        chat.put("user_id", id);
        chat.put("name", name);
        chat.put("message", message);
        chat.put("dateTime", at);
        standIn.chat.add(chat);
    }

    private Activity open(int button, int rows) throws Exception {
        Activity page = tap(start(MainPage.class, new Intent()), button);
        RecyclerView list = page.findViewById(R.id.msg_recyclerview);
        waitFor(() -> rows(list) == rows && answered());
        texts(list, R.id.txt_day);
        return page;
    }

    private static void send(Activity page, String message) {
        page.<EditText>findViewById(R.id.edt_type_message).setText(message);
        page.findViewById(R.id.img_btn_send).performClick();
    }

    /**
     * getChildAt counts laid-out children, so row here is the position among the rows now on
     * screen.
     */
    private static int visibility(Activity page, int row, int view) {
        return page.<RecyclerView>findViewById(R.id.msg_recyclerview).getChildAt(row).findViewById(view).getVisibility();
    }

    @Test
    public void chatListsEveryonesMessagesWithDayHeadersOwnApartAndASentOneIsStored() throws Exception {
        Activity page = open(R.id.btn_chat, 3);
        assertEquals("Chat", page.getTitle().toString());
        RecyclerView list = page.findViewById(R.id.msg_recyclerview);
        assertEquals(Arrays.asList("10 Dec 2026", "11 Dec 2026", ""), texts(list, R.id.txt_day).subList(0, 3));
        assertEquals(View.GONE, visibility(page, 2, R.id.txt_day));
        assertEquals(Arrays.asList("Dev Mehta", "Dev Mehta"), texts(list, R.id.txt_senders_name).subList(0, 2));
        assertEquals("Rehearsal at 7", texts(list, R.id.txt_senders_msg_body).get(1));
        assertEquals(View.INVISIBLE, visibility(page, 1, R.id.layout_our_message));
        assertEquals("I will", texts(list, R.id.txt_our_message_body).get(2));
        assertEquals(View.INVISIBLE, visibility(page, 2, R.id.layought_others_message));
        assertEquals(View.VISIBLE, visibility(page, 2, R.id.layout_our_message));

        // The surrounding spaces are expected to be trimmed, both in the shown row and in the
        // stored message.
        send(page, " Namaste all ");
        // The sent row must show at once, before standIn holds it; storing it is awaited
        // separately.
        assertEquals("Namaste all", texts(list, R.id.txt_our_message_body).get(3));
        assertEquals(View.INVISIBLE, visibility(page, 3, R.id.layought_others_message));
        waitFor(() -> standIn.chat.size() == 4);
        assertEquals(userId, standIn.chat.get(3).get("user_id"));
        assertEquals("Namaste all", standIn.chat.get(3).get("message"));
    }

    @Test
    public void theNewestMessageOfANewDayGetsItsOwnDayHeader() throws Exception {
        send(open(R.id.btn_chat, 3), "See you tonight");
        waitFor(() -> standIn.chat.size() == 4);
        RecyclerView list = open(R.id.btn_chat, 4).findViewById(R.id.msg_recyclerview);
        // The sent message is dated now, which is expected to be a later day than the seeded rows,
        // so the fourth row gets its own dd MMM yyyy header.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), texts(list, R.id.txt_day).get(3));
    }

    @Test
    public void aMessageToTheHostShowsAtOnceReachesTheHostAndTheReplyShowsApart() throws Exception {
        // The host conversation starts empty, so zero rows are awaited.
        Activity page = open(R.id.btn_txt_to_guj_soc, 0);
        assertEquals("Text To Gujarati Society", page.getTitle().toString());
        send(page, "When does the garba start?");
        RecyclerView list = page.findViewById(R.id.msg_recyclerview);
        assertEquals(Arrays.asList("When does the garba start?"), texts(list, R.id.txt_our_message_body));
        assertEquals(View.INVISIBLE, visibility(page, 0, R.id.layought_others_message));
        // hostBox entries use the keys u_id and msg, not the user_id and message keys used in
        // chat.
        waitFor(() -> standIn.hostBox.stream().anyMatch(m -> m.get("u_id").equals(userId) && m.get("msg").equals("When does the garba start?")));

        // Reopening shows two rows: the sent message on our side, then the host's reply on the
        // other side, with the sender name gone.
        page = open(R.id.btn_txt_to_guj_soc, 2);
        list = page.findViewById(R.id.msg_recyclerview);
        assertEquals("When does the garba start?", texts(list, R.id.txt_our_message_body).get(0));
        assertEquals(View.INVISIBLE, visibility(page, 0, R.id.layought_others_message));
        assertEquals("Thank you for writing. The committee will answer you soon.", texts(list, R.id.txt_senders_msg_body).get(1));
        assertEquals(View.GONE, visibility(page, 1, R.id.layout_our_message));
        assertEquals(View.GONE, visibility(page, 1, R.id.txt_senders_name));
    }
}
