/*
 * Tests the profile screen reached from the Mine tab, and the screens it opens, against the app's
 * live client and server. openProfile signs in through Host, opens the Mine tab and taps its
 * settings button, then returns the started PersonalInfoActivity, and every test begins with it.
 * Each test uses its own mobile number, so account state such as nickname, verification and
 * password starts fresh per test. User actions go through tap, which clicks a view and then
 * settles the main looper before any assertion reads the result. Toast texts, text fields and the
 * cached or server-side user are the checked outcomes.
 */
package net.obdenor.info.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalmevia.selltool.launch.Host.startNext;
import static com.jalmevia.selltool.launch.Host.type;
import static com.jalmevia.selltool.launch.Host.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;
import com.jalmevia.selltool.launch.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import net.obdenor.info.MainActivity;
import net.obdenor.info.app.CommonApp;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.NickNameDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A39–A43 and B59: the profile screen, opened from the Mine tab's settings button, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileJobsTest {
    /**
     * Image bytes decoded once from Base64 and written into both the picked photo file and the
     * crop target, so both steps read a real image.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private View mine;

    /** Signs in, starts the app from the launcher, opens the Mine tab and taps its settings button. */
    private PersonalInfoActivity openProfile(String mobile) {
        MainActivity main = Host.startMain(mobile);
        main.findViewById(R.id.main_layout_tab4).performClick();
        Host.settle();
        // The fragment is looked up by its "UserFragment" tag after the tab click has settled;
        // without the settle it may not be attached yet and getView would fail.
        mine = MainActivity.findFragmentByTag(main.getSupportFragmentManager(), "UserFragment").getView();
        mine.findViewById(R.id.btn_setting).performClick();
        Host.idle();
        // The settings click only queues the activity start; startNext builds the activity from
        // that queued intent, so the idle before it is required.
        PersonalInfoActivity info = startNext(PersonalInfoActivity.class);
        Host.settle();
        return info;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle();
    }

    /**
     * Logs in directly through the Retrofit service, bypassing the UI, and returns the response's
     * code field so a test can confirm a password change took effect on the server.
     */
    private static int loginByPass(String mobile, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("password", password);
        return RetrofitManage.getInstance().getService().loginByPass(body).execute().body().code;
    }

    /** A39 and A43: the profile shows the account; real-name verification refuses bad input, then succeeds and the profile shows the masked name. */
    @Test
    public void a39a43ProfileAndRealNameVerification() {
        PersonalInfoActivity info = openProfile("13910000501");
        assertEquals("13910000501", text(info, R.id.phone));
        assertEquals("修改登录密码", text(info, R.id.password));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_identify).getVisibility());
        assertEquals("未认证", text(info, R.id.identify));
        tap(info, R.id.btn_identify);
        IdentifyActivity identify = startNext(IdentifyActivity.class);
        // Tapping submit with both fields empty must fail on the name check first, so the name is
        // validated before the card number.
        tap(identify, R.id.btn_identify);
        assertEquals("请输入正确的真实姓名", ShadowToast.getTextOfLatestToast());
        type(identify, R.id.name, "张三丰");
        // A 16-digit card number, refused for its format before any value check.
        type(identify, R.id.card, "1101051990030712");
        tap(identify, R.id.btn_identify);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // An 18-digit number that differs from the accepted one only in its last digit: the format
        // check passes and the refusal comes from the later check, while the screen stays open.
        type(identify, R.id.card, "110105199003071238");
        tap(identify, R.id.btn_identify);
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
        assertFalse(identify.isFinishing());
        type(identify, R.id.card, "110105199003071239");
        tap(identify, R.id.btn_identify);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(identify.isFinishing());
        // Resuming the profile makes it read the now-verified user again; the masked text keeps
        // the name's first character with one asterisk per remaining character (3 characters
        // become 1 plus 2 asterisks) and the card's first three and last four digits with 11
        // asterisks between (18 = 3 + 11 + 4).
        Host.resume(info);
        Host.settle();
        assertEquals("张** 110***********1239", text(info, R.id.identify));
    }

    /** A40: the avatar from the gallery, cropped 1:1 to 300x300 and shown (there is no upload endpoint). */
    @Test
    public void a40AvatarFromGalleryAndCrop() throws Exception {
        PersonalInfoActivity info = openProfile("13910000502");
        tap(info, R.id.btn_icon);
        DialogFragment menu = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag(
                net.obdenor.info.widgets.BottomHandleDialogFragment.class.getName());
        RecyclerView items = menu.getDialog().findViewById(android.R.id.list);
        // The bottom menu offers exactly two choices; the gallery one is clicked below.
        assertEquals(2, items.getAdapter().getItemCount());
        // Gives the list time to lay out its rows before one is looked up by id.
        Host.idleFor(50);
        items.findViewById(R.id.btn_gallery).performClick();
        Intent pick = Host.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), PNG);
        // Returns the temp file to the pick request as if the gallery had chosen it, which must
        // lead the screen to start the crop intent read next.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = Host.nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Only the X size is checked here; the crop is requested at 300 pixels wide.
        assertEquals(300, crop.getIntExtra("outputX", 0));
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the crop app writes its result into the file behind the content URI
        String name = out.getLastPathSegment();
        // The target is looked for under the external pictures dir first, then under a pictures
        // folder inside the internal files dir, and must exist in one of them before the crop
        // result arrives.
        File target = new File(info.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), name);
        if (!target.exists()) {
            target = new File(new File(info.getFilesDir(), android.os.Environment.DIRECTORY_PICTURES), name);
        }
        assertTrue(target.exists());
        Files.write(target.toPath(), PNG);
        // The result intent carries no data, so the bitmap shown afterwards must come from the
        // file written just above.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        ImageView icon = info.findViewById(R.id.image);
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
    }

    /** A41 and B59: with no nickname the dialog opens; cancel keeps none, an empty name is refused, confirm saves the typed one on the server, the row shows it and the dialog is not offered again. */
    @Test
    public void a41b59Nickname() throws Exception {
        PersonalInfoActivity info = openProfile("13910000503");
        // A fresh account has an empty nickname, which is what lets the row open the dialog.
        assertEquals("", text(info, R.id.nick));
        tap(info, R.id.btn_nick);
        Fragment dialog = info.getSupportFragmentManager().findFragmentByTag(NickNameDialogFragment.class.getName());
        ((DialogFragment) dialog).getDialog().findViewById(android.R.id.button2).performClick();
        Host.settle();
        assertNull(info.getSupportFragmentManager().findFragmentByTag(NickNameDialogFragment.class.getName()));
        assertEquals("", CommonApp.getUserInfo().getNickName());
        tap(info, R.id.btn_nick);
        DialogFragment nick = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag(NickNameDialogFragment.class.getName());
        // Confirming with nothing typed is refused with a toast, and the dialog stays open.
        nick.getDialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertNotNull(info.getSupportFragmentManager().findFragmentByTag(NickNameDialogFragment.class.getName()));
        ((TextView) nick.getDialog().findViewById(R.id.name)).setText(" 球迷小王 ");
        nick.getDialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
        assertNull(info.getSupportFragmentManager().findFragmentByTag(NickNameDialogFragment.class.getName()));
        assertEquals("球迷小王", text(info, R.id.nick));
        assertEquals("球迷小王", Host.serverUser().getNickName());
        // After a resume the row still shows the saved name, so the profile reloads it rather than
        // losing it.
        Host.resume(info);
        assertEquals("球迷小王", text(info, R.id.nick));
        tap(info, R.id.btn_nick);
        // Once a nickname exists, tapping the row opens no dialog.
        assertNull(info.getSupportFragmentManager().findFragmentByTag(NickNameDialogFragment.class.getName()));

        // The cached user cleared (the session ended elsewhere): the rows open nothing.
        CommonApp.clearUserInfo();
        // Drains every intent already queued so the final check sees only what the three taps
        // below start.
        while (Host.nextStarted() != null) {
        }
        // With the cached user cleared, none of the nickname, verification or password rows may
        // start a screen.
        for (int row : new int[]{R.id.btn_nick, R.id.btn_identify, R.id.password}) {
            tap(info, row);
        }
        assertNull(Host.nextStarted());
    }

    /** A42: change the login password: the original is required, the two new ones must match, a wrong original is refused by the server. */
    @Test
    public void a42ChangePassword() throws Exception {
        PersonalInfoActivity info = openProfile("13910000504");
        tap(info, R.id.password);
        FixPasswordActivity fix = startNext(FixPasswordActivity.class);
        // The original-password field is shown for an account that already has a password.
        assertEquals(View.VISIBLE, fix.findViewById(R.id.original).getVisibility());
        type(fix, R.id.new_pw, "newpass1");
        type(fix, R.id.ensure_pw, "newpass1");
        // The missing original password is checked before the two new ones are compared.
        tap(fix, R.id.btn_done);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(fix, R.id.original_pw, "abc123");
        type(fix, R.id.ensure_pw, "newpass2");
        tap(fix, R.id.btn_done);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The local checks pass, so the wrong original password is rejected by the server's reply
        // and the screen stays open.
        type(fix, R.id.original_pw, "abc999");
        type(fix, R.id.ensure_pw, "newpass1");
        tap(fix, R.id.btn_done);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(fix.isFinishing());
        type(fix, R.id.original_pw, "abc123");
        tap(fix, R.id.btn_done);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fix.isFinishing());
        // After success the cached user is marked as having a password.
        assertEquals("1", CommonApp.getUserInfo().getHasPass());
        // 0 is the code this test expects for a successful login with the new password.
        assertEquals(0, loginByPass("13910000504", "newpass1"));
    }
}
