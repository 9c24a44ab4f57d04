/*
 * Exercises messaging and support flows end to end: state is seeded on the server through Ui.api,
 * a user is signed in with Ui.signIn, screens are opened with start or reached by tapping, and
 * each tap that launches a screen is followed by Ui.startNext with that screen's class. Outcomes
 * are checked both on screen and in the server's stored rows through Ui.rows. Most server checks
 * filter a table by user and text and expect exactly one match, so a duplicate send or a lost
 * request both fail. Deleting a message accepts a row that is gone or flagged deleted, while
 * deleting a ticket requires a flagged row that remains.
 */
package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;
import com.example.hmo.bns.SocialJobsTest.Ui;
import java.util.Map;
import org.junit.Test;

/** Conversations and chat, the policy centre's tickets, a new ticket, a ticket's thread, contact us. */
public class MessagesJobsTest extends JobTest {

    // ---- conversations, chat ---------------------------------------------------------

    @Test
    public void aConversationOpensTheChatWhichSendsAReply() {
        // The seeded message is addressed to the key that the inbox of user 1 lists under the name
        // "Tom Walker".
        Ui.api(server, 2, "sendMessage", "u_public_key", "seed-pub-1", "text", "Are you coming to the match?");
        Ui.signIn(1);
        Ui.tapRow(start(MoreActivity.class, null, 1000).optionsList, "Messages"); // More's row that opens the inbox says so
        MessagesACtivity inbox = Ui.startNext(MessagesACtivity.class, 3000);
        Ui.tapRow(inbox.feedList, "Tom Walker");
        MessagingActivity chat = Ui.startNext(MessagingActivity.class, 3000);
        assertTrue(texts(chat.messageList).contains("Are you coming to the match?"));
        chat.inputField.setText("Yes, see you at eight");
        chat.sendButton.performClick();
        settle(2500);
        // Exactly one row from user 1 to user 2 with this text: a second row would mean the
        // message was sent twice.
        assertEquals(1, Ui.rows(server, "messages", m -> (int) m.get("from") == 1 && (int) m.get("to") == 2 && "Yes, see you at eight".equals(m.get("text"))).size());
        // A refused send would show a toast, so no toast at all means the send went through.
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); // sent: no refusal shown
        settle(5000); // the next poll brings the server's copy, which takes the place of the one shown at once
        // Splitting with limit -1 keeps trailing empty parts, so the part count is the number of
        // occurrences plus one; 2 means the text is shown exactly once, not as both a local copy
        // and the server's copy.
        assertEquals(2, texts(chat.messageList).split("Yes, see you at eight", -1).length);
    }

    @Test
    public void aFriendOpensTheChatFromTheNewChatListAndFromThePeopleRow() {
        // Both users follow each other so that each appears in the other's list of people a new
        // chat can be opened with.
        Ui.api(server, 1, "followUser", "u_public_key", "seed-pub-2");
        Ui.api(server, 2, "followUser", "u_public_key", "seed-pub-1");
        Ui.signIn(1);
        MessagesACtivity inbox = start(MessagesACtivity.class, null, 3000);
        inbox.newChatButton.performClick();
        settle(2000);
        Ui.tapText(Ui.dialog(), "Tom Walker"); // the new-chat list's row, by name
        MessagingActivity chat = Ui.startNext(MessagingActivity.class, 3000);
        // The key carried by the chat peer shows the tap on the name opened the chat with the
        // right person.
        assertEquals("seed-pub-2", chat.peer.getPublickey());
        chat.inputField.setText("Hello Tom");
        chat.sendButton.performClick();
        settle(2500);
        assertEquals(1, Ui.rows(server, "messages", m -> (int) m.get("from") == 1 && (int) m.get("to") == 2 && "Hello Tom".equals(m.get("text"))).size());
        // The same person reached from the inbox's people row must open a chat with the same key
        // as from the new-chat list.
        Ui.tapRow(inbox.userList, "Tom Walker"); // his face in the people row
        assertEquals("seed-pub-2", Ui.startNext(MessagingActivity.class, 3000).peer.getPublickey());
    }

    @Test
    public void theChatStaysOpenWhenAPollFails() {
        Ui.api(server, 2, "sendMessage", "u_public_key", "seed-pub-1", "text", "Still on for tonight?");
        Ui.signIn(1);
        MessagesACtivity inbox = start(MessagesACtivity.class, null, 3000);
        Ui.tapRow(inbox.feedList, "Tom Walker");
        MessagingActivity chat = Ui.startNext(MessagingActivity.class, 3000);
        android.preference.PreferenceManager.getDefaultSharedPreferences(chat).edit()
                .putString("server", "http://127.0.0.1:1").commit(); // the network drops: the next poll fails
        // Longer than the 5000 ms the first test waits for a poll, so at least one poll has failed
        // by the time the screen is checked.
        settle(6000);
        // A failed poll must neither close the chat nor clear the messages already shown.
        assertFalse(chat.isFinishing());
        assertTrue(texts(chat.messageList).contains("Still on for tonight?"));
    }

    // ---- policy centre, new ticket, the ticket's thread ----------------------------

    @Test
    public void aNewTicketIsListedInThePolicyCentreAndItsThreadTakesAReply() {
        Ui.signIn(2);
        PolicyCenterActivity centre = start(PolicyCenterActivity.class, null, 2000);
        // With fewer than three open tickets, the menu button opens the new ticket form.
        centre.menuButton.performClick();
        settle(2000);
        NewTicket form = Ui.startNext(NewTicket.class, 1000);
        form.messageInput.setText("I cannot change my city in the settings");
        Ui.view(form, "new_ticket_send").performClick();
        settle(3000);
        assertEquals(1, Ui.rows(server, "tickets", t -> (int) t.get("user") == 2 && "I cannot change my city in the settings".equals(t.get("text"))).size());
        // The form closes itself once the ticket is accepted.
        assertTrue(form.isFinishing());

        centre = Ui.startNext(PolicyCenterActivity.class, 3000);
        Ui.tapRow(centre.recyclerView, "I cannot change my city in the settings");
        DetailsTicketActivity thread = Ui.startNext(DetailsTicketActivity.class, 3000);
        thread.messageInput.setText("It still fails after an update");
        thread.sendButton.performClick();
        settle(2000);
        assertTrue(texts(thread.messageList).contains("It still fails after an update"));
        assertEquals(1, Ui.rows(server, "ticket_messages", m -> (int) m.get("user") == 2 && "It still fails after an update".equals(m.get("text"))).size());
    }

    @Test
    public void withThreeOpenTicketsTheCentreShowsTheLimitInsteadOfTheForm() {
        // Three open tickets for user 3 put that user at the limit the next test checks for.
        for (int i = 1; i <= 3; i++) Ui.api(server, 3, "addNewTicket", "texte", "Open question number " + i);
        Ui.signIn(3);
        PolicyCenterActivity centre = start(PolicyCenterActivity.class, null, 2000);
        centre.menuButton.performClick();
        settle(2000);
        // At the limit no screen is started; a dialog carrying a close control takes the form's
        // place.
        assertNull(nextStarted());
        assertNotNull(Ui.dialog().findViewById(R.id.close_popup));
    }

    @Test
    public void theTicketMenuClosesATicketForARatingOrDeletesIt() {
        // Ui.api returns the new ticket's id as text, kept here to find that ticket's row after
        // the menu actions.
        int closed = Integer.parseInt(Ui.api(server, 1, "addNewTicket", "texte", "My comment vanished yesterday"));
        int deleted = Integer.parseInt(Ui.api(server, 1, "addNewTicket", "texte", "Please remove my old account"));
        Ui.signIn(1);
        PolicyCenterActivity centre = start(PolicyCenterActivity.class, null, 3000);
        Ui.longPressText(centre.recyclerView, "My comment vanished yesterday");
        Ui.tapText(Ui.dialog(), "Close the ticket");
        View rate = Ui.dialog();
        ((RatingBar) rate.findViewById(R.id.rateManagers)).setRating(4);
        Ui.type(rate, "write_comment", "Quick answer, thanks");
        rate.findViewById(R.id.send_pass_to_email).performClick();
        settle(1500);
        Map<String, Object> t = Ui.rows(server, "tickets", x -> (int) x.get("id") == closed).get(0);
        // Closing with a rating stores the state, the stars given and the comment on the same
        // ticket row.
        assertEquals(2, t.get("state"));
        assertEquals(4, t.get("rate"));
        assertEquals("Quick answer, thanks", t.get("rateText"));

        Ui.longPressText(centre.recyclerView, "Please remove my old account");
        Ui.tapText(Ui.dialog(), "Delete");
        // Deleting keeps the row on the server with its deleted flag set, while the list drops it
        // from view.
        assertEquals(true, Ui.rows(server, "tickets", x -> (int) x.get("id") == deleted).get(0).get("deleted"));
        assertFalse(texts(centre.recyclerView).contains("Please remove my old account"));
    }

    // ---- message menus -------------------------------------------------------------------------

    @Test
    public void aTicketMessageAndAChatMessageAreDeletedFromTheirMenus() {
        Ui.api(server, 3, "addNewTicket", "texte", "The video player stays black");
        Ui.api(server, 3, "sendMessage", "u_public_key", "seed-pub-1", "text", "Sorry, wrong person");
        Ui.signIn(3);
        PolicyCenterActivity centre = start(PolicyCenterActivity.class, null, 3000);
        Ui.tapRow(centre.recyclerView, "The video player stays black");
        DetailsTicketActivity thread = Ui.startNext(DetailsTicketActivity.class, 3000);
        // The view is looked up by its resource name inside the message list.
        Ui.view(thread.messageList, "delete_button_2").performClick();
        settle(1000);
        Ui.tapText(Ui.dialog(), "Delete");
        // Passes when every row with this text is gone or flagged deleted, so both removing and
        // flagging the row satisfy it.
        assertTrue(Ui.rows(server, "ticket_messages", m -> "The video player stays black".equals(m.get("text")) && !Boolean.TRUE.equals(m.get("deleted"))).isEmpty());
        assertFalse(texts(thread.messageList).contains("The video player stays black"));

        // The conversation started by the message user 3 sent earlier appears in the inbox under
        // the recipient's name.
        MessagesACtivity inbox = start(MessagesACtivity.class, null, 3000);
        Ui.tapRow(inbox.feedList, "Amina Idrissi");
        MessagingActivity chat = Ui.startNext(MessagingActivity.class, 3000);
        Ui.longPressText(chat.messageList, "Sorry, wrong person");
        Ui.tapText(Ui.dialog(), "Delete");
        assertTrue(Ui.rows(server, "messages", m -> "Sorry, wrong person".equals(m.get("text")) && !Boolean.TRUE.equals(m.get("deleted"))).isEmpty());
        assertFalse(texts(chat.messageList).contains("Sorry, wrong person"));
    }

    // ---- contact us --------------------------------------------------------------------------

    @Test
    public void contactUsSendsTheMessageButNotAnEmptyOne() {
        Ui.signIn(1);
        SettingsActivity settings = start(SettingsActivity.class, null, 1500);
        Ui.tapRow(settings.recyclerView, "Contact us");
        View form = Ui.dialog();
        // Submitting the blank form must not reach the server: the table stays empty.
        Ui.view(form, "pop_contact_us_submit").performClick();
        settle(1000);
        assertTrue(server.rows("contact_messages").isEmpty());
        Ui.type(form, "pop_contact_us_header_input", "Wrong city");
        Ui.type(form, "pop_contact_us_comment_input", "My town is missing from the list");
        Ui.view(form, "pop_contact_us_submit").performClick();
        settle(1500);
        // Exactly one row with the subject and message typed in, sent as user 1, after the blank
        // submit was refused.
        assertEquals(1, Ui.rows(server, "contact_messages", m -> (int) m.get("user") == 1 && "Wrong city".equals(m.get("subject"))
                && "My town is missing from the list".equals(m.get("message"))).size());
    }
}
