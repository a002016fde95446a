package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The account screens: phone change (old phone's code, then the new one's), password change and
 * reset (code first, then the new MD5), nickname, avatar, logout, ID card photos and the
 * real-name check, invitations, and the start-up ad. The ID card "OCR" can't be had: this
 * stand-in reads the card's text from a QR code on the photo ("name|number" on the front,
 * "start|end" of validity on the back); a photo without one is not recognised.
 */
final class AccountRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.route("index.php/api/user/checkoldphone", this::checkOldPhone);
        b.route("index.php/api/user/changephone", this::changePhone);
        b.route("index.php/api/user/checkcodeforchangepwd", this::checkPasswordCode);
        b.route("index.php/api/user/changepwd", this::changePassword);
        b.route("index.php/api/user/changenickname", this::changeNickname);
        b.route("index.php/api/user/logout", this::logout);
        b.route("index.php/api/upload/uploadheadimg", this::uploadAvatar);
        b.route("index.php/api/Baiduocr/idcard", this::readIdCard);
        b.route("index.php/api/user/realnameauth", this::realNameCheck);
        b.route("index.php/carok/v2/invitation/invitationnumber", this::invited);
        b.route("index.php/api/commonapi/adimage", this::startAd);
    }

    /** Marks that a phone passed a code check for a purpose, for the step that follows it. */
    private static void pass(Call c, String phone, String purpose) {
        JsonObject record = new JsonObject();
        record.addProperty("phone", phone);
        record.addProperty("purpose", purpose);
        c.store.insert("passedChecks", null, record);
    }

    /** True once when the phone passed the check for the purpose; the pass is spent. */
    private static boolean usePass(Call c, String phone, String purpose) {
        for (JsonObject r : c.store.table("passedChecks")) {
            if (r.get("phone").getAsString().equals(phone) && r.get("purpose").getAsString().equals(purpose)) {
                c.store.table("passedChecks").remove(r);
                return true;
            }
        }
        return false;
    }

    private Call.Reply checkOldPhone(Call c) {
        JsonObject user = c.requireUser();
        String phone = c.param("phone");
        c.check(phone.equals(user.get("phone").getAsString()), 1, "不是当前绑定的手机号");
        c.check(c.store.useSmsCode(phone, "old-phone", c.param("code")), 1, "验证码错误");
        pass(c, phone, "old-phone");
        return c.ok(null);
    }

    /**
     * Binds the new phone; the old phone's code must have been checked first. A refusal is status
     * 100002, the one the new-phone screen shows (and then closes).
     */
    private Call.Reply changePhone(Call c) {
        JsonObject user = c.requireUser();
        String phone = c.param("phone");
        c.check(UserRoutes.isPhone(phone), 100002, "请输入正确的手机号");
        c.check(c.store.user(phone) == null, 100002, "该手机号已被绑定");
        c.check(c.store.useSmsCode(phone, "new-phone", c.param("code")), 100002, "验证码错误");
        c.check(usePass(c, user.get("phone").getAsString(), "old-phone"), 100002, "请先验证原手机号");
        c.store.changePhone(user, phone);
        return c.ok(null);
    }

    /** A code sent to change (logged in) or reset (forgotten) the password; it allows one change. */
    private Call.Reply checkPasswordCode(Call c) {
        String phone = c.param("phone");
        JsonObject user = c.store.user(phone);
        c.check(user != null, 1, "该手机号未注册");
        c.check(c.param("userid").isEmpty() || c.param("userid").equals(user.get("userid").getAsString()),
                1, "不是当前绑定的手机号");
        c.check(c.store.useSmsCode(phone, "change-pwd", c.param("code"))
                || c.store.useSmsCode(phone, "forget-pwd", c.param("code")), 1, "验证码错误");
        pass(c, phone, "password");
        return c.ok(null);
    }

    /** Sets the password (the MD5 the app sends) of a phone that has just passed the code check. */
    private Call.Reply changePassword(Call c) {
        String phone = c.param("phone");
        JsonObject user = c.store.user(phone);
        c.check(user != null, 1, "该手机号未注册");
        c.check(c.param("pwd").matches("[0-9a-f]{32}"), 1, "请输入8-16位密码");
        c.check(usePass(c, phone, "password"), 1, "请先验证手机号");
        user.addProperty("password", c.param("pwd"));
        return c.ok(null);
    }

    private Call.Reply changeNickname(Call c) {
        JsonObject user = c.requireUser();
        String nickname = c.param("nickname");
        c.check(!nickname.isEmpty(), 1, "请输入昵称");
        c.check(nickname.length() <= 20, 1, "昵称不能超过20个字");
        user.addProperty("nickname", nickname);
        return c.ok(null);
    }

    /** Ends the login: the user's token stops working. */
    private Call.Reply logout(Call c) {
        JsonObject user = c.requireUser();
        user.remove("token");
        return c.ok(null);
    }

    static BufferedImage image(Call c, Call.Upload upload) throws IOException {
        c.check(upload != null, 1, "请选择图片");
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(upload.bytes));
        c.check(img != null, 1, "图片格式错误");
        return img;
    }

    private Call.Reply uploadAvatar(Call c) throws IOException {
        JsonObject user = c.requireUser();
        image(c, c.file("upload"));
        String path = "img/user/avatar_" + user.get("userid").getAsString() + "_" + c.store.token(8) + ".jpg";
        user.addProperty("image", path);
        JsonObject saved = new JsonObject();
        saved.addProperty("image", path);
        JsonArray out = new JsonArray();
        out.add(saved);
        return c.ok(out);
    }

    /** The text of the QR code on a photo, or null. */
    static String codeOn(BufferedImage img) {
        int[] pixels = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(img.getWidth(), img.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /** Keeps an ID card side's photo for the user and answers what it reads on it. */
    private Call.Reply readIdCard(Call c) throws IOException {
        JsonObject user = c.requireUser();
        String side = c.param("id_card_side");
        c.check(side.equals("front") || side.equals("back"), 1, "id_card_side错误");
        String text = codeOn(image(c, c.file("file")));
        String[] fields = text == null ? new String[0] : text.split("\\|");
        JsonObject out = new JsonObject();
        if (side.equals("front")) {
            c.check(fields.length == 2, 1, "未识别到身份证信息，请重新拍摄");
            out.addProperty("name", fields[0]);
            out.addProperty("idCode", fields[1]);
        } else if (fields.length == 2) {
            out.addProperty("validPeriodStart", fields[0]);
            out.addProperty("validPeriodEnd", fields[1]);
        }
        user.addProperty(side.equals("front") ? "img_front" : "img_back",
                "idcard_" + side + "_" + user.get("userid").getAsString() + ".jpg");
        return c.ok(out);
    }

    /** GB 11643: 17 digits of region, birth date and order, then the check character. */
    static boolean isIdNumber(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /**
     * Checks the name and number read from the card: a well-formed number passes ("2"), another
     * fails ("3", the app offers to submit again). Both card sides must have been sent.
     */
    private Call.Reply realNameCheck(Call c) {
        JsonObject user = c.requireUser();
        String name = c.param("name");
        String id = c.param("idcard").toUpperCase();
        c.check(user.has("img_front") && user.has("img_back"), 1, "请先上传身份证正反面照片");
        c.check(!name.isEmpty() && !id.isEmpty(), 1, "未识别到身份证信息，请重新拍摄");
        boolean ok = isIdNumber(id) && name.matches("[\\u4e00-\\u9fa5·]{2,20}");
        user.addProperty("auth_state", ok ? "2" : "3");
        user.addProperty("username", name);
        user.addProperty("idcardno", id);
        return c.ok(null);
    }

    /** How many users registered with this user's invitation. */
    private Call.Reply invited(Call c) {
        JsonObject user = c.requireUser();
        c.check(c.param("invitationcode").equals(user.get("code").getAsString()), 1, "邀请码错误");
        int number = 0;
        for (JsonObject r : c.store.users()) {
            number += r.has("referrerid") && r.get("referrerid").getAsString().equals(user.get("userid").getAsString()) ? 1 : 0;
        }
        JsonObject out = new JsonObject();
        out.addProperty("number", number);
        return c.ok(out);
    }

    /** The start-up ad of today (seed "startAds", by date range); none gives an empty image. */
    private Call.Reply startAd(Call c) {
        String today = Store.today();
        JsonObject out = new JsonObject();
        out.addProperty("ad_image", "");
        out.addProperty("ad_color", "");
        for (JsonElement e : c.seed("startAds").getAsJsonArray()) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("from").getAsString().compareTo(today) <= 0 && ad.get("until").getAsString().compareTo(today) >= 0) {
                out.addProperty("ad_image", ad.get("image").getAsString());
                out.addProperty("ad_color", ad.get("color").getAsString());
            }
        }
        return c.ok(out);
    }
}
