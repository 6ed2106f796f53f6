/*
 * Drives the GamePlus home page and the screens it launches. home() signs in, enters GamePlus,
 * builds the HomeActivity from the recorded start intent and reports the page start to the web
 * view's client. Robolectric only records startActivity calls, so started() idles the main looper
 * and takes the next recorded intent, and open() checks the intent's target and builds that
 * screen; results pass back by receiveResult. Background work is awaited with waitFor on finishing
 * screens, filled lists, dialogs or callback results. The tests cover mail, the avatar chooser,
 * weibo, tasks with a contacts provider, and achievement and leaderboard lists.
 */
package com.nornetia.gameplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.GLAchievement;
import com.nornetia.gameplus.api.GLLeaderboard;
import com.nornetia.gameplus.api.callback.GLAchievementListCB;
import com.nornetia.gameplus.api.callback.GLLeaderboardListCB;
import com.nornetia.gameplus.api.impl.GLGameImpl;
import com.nornetia.gameplus.api.ui.GLTaskUI;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.framework.BaseAdapterActivity;
import com.nornetia.gameplus.model.Message;
import com.nornetia.gameplus.model.User;
import com.nornetia.gameplus.ui.friend.LocalContactsActivity;
import com.nornetia.gameplus.ui.home.HomeActivity;
import com.nornetia.gameplus.ui.mail.ReadMailActivity;
import com.nornetia.gameplus.ui.mail.SelectFriendActivity;
import com.nornetia.gameplus.ui.mail.SendMailsActivity;
import com.nornetia.gameplus.ui.modifyavatar.ModifyAvatarDialog;
import com.nornetia.gameplus.ui.task.impl.AddContactsTaskDialog;
import com.nornetia.gameplus.ui.task.impl.ExpressDialog;
import com.nornetia.gameplus.ui.task.impl.LoginTaskDialog;
import com.nornetia.gameplus.ui.task.impl.TaskListDialog;
import com.nornetia.gameplus.ui.weibo.WriteWeiboActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GamePlusHomeTest extends GamePlusTestBase {

	/**
	 * Idles first so that starts posted to the main looper have happened; getNextStartedActivity
	 * removes the intent it returns, so each call takes one start and gives null when none is
	 * left.
	 */
	private static Intent started() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Checking the target class first makes a wrong screen fail with both class names; setup()
	 * then creates, starts and resumes the activity.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** message 18, then the home page as the web view loads it */
	private HomeActivity home() {
		game();
		signIn("player", "123456");
		GamePlus.enterGamePlus(activity);
		HomeActivity home = open(HomeActivity.class, started());
		WebView web = home.mWebView;
		String url = shadowOf(web).getLastLoadedUrl();
		// The URL is also the failure message, so a mismatch prints what was loaded.
		assertTrue(url, url.startsWith(Config.getHomeUri()));
		// No page really loads, so the client's onPageStarted is called by hand with the loaded
		// URL and no favicon.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		return home;
	}

	/** what the page's top-bar script and the tap on the function icon do */
	private static void function(HomeActivity home, String id) {
		// The id picks the function that the tap on R.id.func then opens, for example "messages"
		// for mail and "index" for weibo; the looper is idled after each step so posted UI work
		// runs first.
		home.callback(id, "");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		home.findViewById(R.id.func).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Waits until the screen's mEntries list holds at least one item.
	 */
	private static void loaded(final BaseAdapterActivity screen) {
		waitFor(new Condition() {
			public boolean met() {
				return screen.mEntries.size() > 0;
			}
		});
	}

	/** The home's mail function opens the send screen, whose add button asks the friend picker. */
	private static SendMailsActivity pickingFriend(HomeActivity home) {
		function(home, "messages");
		SendMailsActivity write = open(SendMailsActivity.class, started());
		write.findViewById(R.id.gl_btn_sendmails_add_friend).performClick();
		return write;
	}

	@Test
	public void homeMailSendsToAFriendAndReadsTheThread() {
		HomeActivity home = home();
		SendMailsActivity write = pickingFriend(home);
		Intent pick = started();
		// The pick intent is kept because receiveResult below needs the same intent that started
		// the picker.
		SelectFriendActivity friends = open(SelectFriendActivity.class, pick);
		loaded(friends);
		ListView list = (ListView) friends.findViewById(android.R.id.list);
		String friendId = null;
		// Every row is checked; the one whose nickname is player2 gives friendId and is clicked
		// through the view the adapter builds, which must finish the picker. If no row matches,
		// friendId stays null and the isFinishing check fails.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			User u = (User) list.getAdapter().getItem(i);
			if ("player2".equals(u.getNickname())) {
				friendId = u.getUserid();
				list.getAdapter().getView(i, null, list).performClick();
			}
		}
		assertTrue(friends.isFinishing());
		// Hands the picker's result intent back to the send screen as its activity result.
		shadowOf(write).receiveResult(pick, Activity.RESULT_OK, shadowOf(friends).getResultIntent());
		((EditText) write.findViewById(R.id.gl_edit_readmail_replymailcontent)).setText("Hello from player");
		write.findViewById(R.id.gl_btn_send_mail).performClick();
		final SendMailsActivity sent = write;
		waitFor(new Condition() {
			public boolean met() {
				return sent.isFinishing();
			}
		});
		// A successful send finishes the screen and shows the send prompt toast.
		assertEquals(write.getString(R.string.gl_sendmailprompt), ShadowToast.getTextOfLatestToast());

		// Opens the thread with the friend by id; its first loaded message must be the one just
		// sent.
		home.readMail(friendId);
		ReadMailActivity read = open(ReadMailActivity.class, started());
		loaded(read);
		assertEquals("Hello from player", ((Message) read.mEntries.get(0)).getContent());
	}

	@Test
	public void aMailTheServerRefusesKeepsItsText() {
		HomeActivity home = home();
		SendMailsActivity write = pickingFriend(home);
		// the picker hands back a friend the server does not know
		Intent picked = new Intent().putExtra("userid", "99999").putExtra("username", "Gone");
		// started() takes the picker's start intent, and the hand-made intent is delivered in
		// place of the picker's result.
		shadowOf(write).receiveResult(started(), Activity.RESULT_OK, picked);
		EditText content = (EditText) write.findViewById(R.id.gl_edit_readmail_replymailcontent);
		content.setText("Hello from player");
		write.findViewById(R.id.gl_btn_send_mail).performClick();
		waitFor(new Condition() {
			public boolean met() {
				// the sign-in's progress dialog was the latest before the refusal's
				return ShadowAlertDialog.getLatestAlertDialog() != null
						&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);
			}
		});
		// The server's refusal text is shown in the alert, and the typed content stays in the
		// field.
		assertEquals("No such user: 99999", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("Hello from player", content.getText().toString());
	}

	@Test
	public void theAvatarChooserShowsWhenThePageAsksFromTheBridgeThread() throws Exception {
		final HomeActivity home = home();
		// Keeps any Throwable from the other thread, since an exception there would not fail the
		// test on its own.
		final Throwable[] thrown = new Throwable[1];
		Thread bridge = new Thread(new Runnable() {
			public void run() {
				try {
					// Called off the main thread, the way a call from the page's bridge would
					// come.
					home.modifyAvatar();
				} catch (Throwable e) {
					thrown[0] = e;
				}
			}
		});
		bridge.start();
		// join makes sure modifyAvatar has returned before thrown is read and the looper is idled.
		bridge.join();
		assertNull(thrown[0]);
		// Runs the work modifyAvatar posted to the main thread, after which the latest dialog must
		// be a showing ModifyAvatarDialog.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ModifyAvatarDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void weiboIsWrittenFromTheHome() {
		HomeActivity home = home();
		// The "index" function opens the weibo writer.
		function(home, "index");
		final WriteWeiboActivity weibo = open(WriteWeiboActivity.class, started());
		((EditText) weibo.findViewById(R.id.gl_weibo_content)).setText("Playing Legend");
		weibo.findViewById(R.id.gl_btn_write_weibo).performClick();
		waitFor(new Condition() {
			public boolean met() {
				return weibo.isFinishing();
			}
		});
		// A successful post finishes the writer with RESULT_OK and shows the success toast.
		assertEquals(Activity.RESULT_OK, shadowOf(weibo).getResultCode());
		assertEquals(weibo.getString(R.string.gl_write_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tasksShowTheSignInBonusAndTheContactsTaskOpensTheFriendsScreen() {
		game();
		signIn("tester", "test123");
		// The flag is static, so the finally below resets it to keep it from carrying into later
		// tests.
		Assembly.supportTaskInGame = true;
		try {
			// The start is asynchronous, so the test waits for the login-bonus dialog to become
			// the latest one.
			new GLTaskUI(activity).start();
			waitFor(new Condition() {
				public boolean met() {
					return ShadowDialog.getLatestDialog() instanceof LoginTaskDialog;
				}
			});
			LoginTaskDialog bonus = (LoginTaskDialog) ShadowDialog.getLatestDialog();
			// The first bonus field must show "10" for the tester account.
			assertEquals("10", ((TextView) bonus.findViewById(R.id.gl_task_login_bonus1)).getText().toString());
			bonus.findViewById(R.id.gl_btn_ok).performClick();
			assertTrue(!bonus.isShowing());

			com.nornetia.gameplus.ui.task.TaskFactory.showTaskListDialog(activity, null);
			TaskListDialog tasks = (TaskListDialog) ShadowDialog.getLatestDialog();
			ListView list = (ListView) tasks.findViewById(R.id.gl_task_list_view);
			// Clicks the row whose task identifier is "contact", which makes the contacts-task
			// dialog the latest one.
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if ("contact".equals(((com.nornetia.gameplus.model.Task) list.getAdapter().getItem(i)).getIdentifier())) {
					list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				}
			}
			AddContactsTaskDialog contacts = (AddContactsTaskDialog) ShadowDialog.getLatestDialog();
			contacts.findViewById(R.id.gl_btn_ok).performClick();
			// The intent for LocalContactsActivity carries the share text as the "sharetext"
			// extra.
			Intent intent = started();
			assertEquals("Come and play Legend with me!", intent.getStringExtra("sharetext"));
			// Registered before the friends screen opens, so its contact queries are answered by
			// PhoneContacts below.
			Robolectric.setupContentProvider(PhoneContacts.class, android.provider.ContactsContract.AUTHORITY);
			LocalContactsActivity friends = open(LocalContactsActivity.class, intent);
			friends.findViewById(R.id.btn_selectall).performClick();
			friends.findViewById(R.id.btn_phone_notify).performClick();
			// Select all, notify by phone, then send from the share dialog; the single SMS goes to
			// 13800000001, which is the provider's 138-0000-0001 with the dashes removed.
			ShadowDialog.getLatestDialog().findViewById(R.id.gl_btn_share_send).performClick();
			org.robolectric.shadows.ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault())
					.getLastSentTextMessageParams();
			assertEquals("13800000001", sms.getDestinationAddress());
			assertEquals("Come and play Legend with me!", sms.getText());
			assertTrue(friends.isFinishing());
		} finally {
			Assembly.supportTaskInGame = false;
		}
	}

	@Test
	public void anExpressTaskWithAnEmptyBonusOpensItsDialog() {
		game();
		signIn("player", "123456");
		// A hand-built express task with empty bonus, bonus icon, background and extend2, to show
		// the dialog still opens; extend1 is the text expected in task_express.
		com.nornetia.gameplus.model.Task task = new com.nornetia.gameplus.model.Task();
		task.setId("5");
		task.setIdentifier("express");
		task.setName("Vote for Legend");
		task.setTips("Vote for Legend");
		task.setBonus("");
		task.setBonus_icon("");
		task.setBg_pic("");
		task.setOrientation("0");
		task.setExtend1("Vote");
		task.setExtend2("");
		com.nornetia.gameplus.ui.task.TaskFactory.showTaskDialog(activity, task, null);
		ExpressDialog express = (ExpressDialog) ShadowDialog.getLatestDialog();
		assertTrue(express.isShowing());
		assertEquals("Vote", ((TextView) express.findViewById(R.id.task_express)).getText().toString());
	}

	@Test
	public void achievementsAndLeaderboardsAreListed() {
		game();
		signIn("player", "123456");
		// Raw List slots that the two callbacks fill; onFailure stores nothing, so a failed call
		// leaves its slot null.
		final List[] lists = new List[2];
		new GLGameImpl().getAchievements(new GLAchievementListCB() {
			public void onSuccess(List<GLAchievement> achievements) {
				lists[0] = achievements;
			}

			public void onFailure(String error) {
			}
		});
		new GLGameImpl().getLeaderboards(new GLLeaderboardListCB() {
			public void onSuccess(List<GLLeaderboard> leaderboards) {
				lists[1] = leaderboards;
			}

			public void onFailure(String error) {
			}
		});
		waitFor(new Condition() {
			public boolean met() {
				return lists[0] != null && lists[1] != null;
			}
		});
		// Three achievements with "First steps" first, and two leaderboards with "Level" first.
		assertEquals("First steps", ((GLAchievement) lists[0].get(0)).name);
		assertEquals(3, lists[0].size());
		assertEquals("Level", ((GLLeaderboard) lists[1].get(0)).name);
		assertEquals(2, lists[1].size());
	}

	/** the phone's contacts: one friend with a mobile number */
	public static class PhoneContacts extends android.content.ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * A URI whose path starts with /contacts gets one contact row: id 1, Ann, with
		 * has_phone_number 1. Any other URI, such as the phone lookup, gets one number with type
		 * 2, which ContactsContract defines as TYPE_MOBILE.
		 */
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args,
				String order) {
			android.database.MatrixCursor c;
			if (uri.getPath().startsWith("/contacts")) {
				c = new android.database.MatrixCursor(new String[] { "_id", "display_name", "has_phone_number" });
				c.addRow(new Object[] { "1", "Ann", "1" });
			} else {
				c = new android.database.MatrixCursor(new String[] { "data1", "data2" });
				c.addRow(new Object[] { "138-0000-0001", "2" });
			}
			return c;
		}

		/**
		 * getType, insert, delete and update only return null or 0 and change nothing.
		 */
		public String getType(android.net.Uri uri) {
			return null;
		}

		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
