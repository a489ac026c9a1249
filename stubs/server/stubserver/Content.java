package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.route;

/** What data/content.json holds: ads per slot, start-page ads, CMS texts, meals, blog, coupons, terms; and PDFs. */
final class Content {

    private static JsonObject json;

    private Content() {
    }

    static JsonObject json() throws Exception {
        if (json == null) {
            json = JsonParser.parseString(StubServer.data("content.json")).getAsJsonObject();
        }
        return json;
    }

    static void register() {
        route("ad/list", Content::ads);
        route("ad/splash", req -> {
            JsonArray data = json().getAsJsonObject("splash").getAsJsonArray(req.get("spaceId"));
            return obj("code", 200, "data", data == null ? new JsonArray() : withBase(data));
        });
        route("img/ad.png", req -> image(req.get("c")));
        route("cms/feeCharged", req -> cms(req.get("cId"), ""));
        route("cms/cancelChange", req -> cms(req.get("cid"), req.get("cname")));
        route("cms/noActionTip", req -> obj("code", 200, "data", json().get("noActionTip")));
        route("trip/meals", req -> {
            JsonElement meals = json().getAsJsonObject("meals").get(req.get("requestType"));
            return obj("success", meals != null, "data", meals);
        });
        route("blog/list", req -> obj("success", true, "data", withBase(json().getAsJsonArray("blog"))));
        route("coupon/saleBd", Content::saleBdCoupons);
        route("h5/insurance/domestic-terms.pdf", req -> terms("domestic-terms"));
        route("h5/insurance/international-terms.pdf", req -> terms("international-terms"));
    }

    /** "{base}" in the data stands for the server's own address. */
    private static JsonArray withBase(JsonArray array) {
        return JsonParser.parseString(array.toString().replace("{base}", StubServer.base.toString())).getAsJsonArray();
    }

    /** The ads of a slot (type) for a business type (or, for type 13, an activity type) and product type. */
    private static Object ads(StubServer.Req req) throws Exception {
        String owner = req.query.containsKey("activityType") ? req.get("activityType") : req.get("businessType");
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonElement e : withBase(json().getAsJsonArray("ads"))) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("type").getAsString().equals(req.get("type")) && ad.get("businessType").getAsString().equals(owner)
                    && (!ad.has("proType") || ad.get("proType").getAsString().equals(req.get("proType")))) {
                ad.addProperty("isWithInValid", ad.get("startTime").getAsLong() <= now && now <= ad.get("endTime").getAsLong());
                list.add(ad);
            }
        }
        return obj("success", true, "list", list);
    }

    /** A CMS text by content id; with cname, only its nodes of that name. */
    private static Object cms(String id, String cname) throws Exception {
        JsonElement entry = json().getAsJsonObject("cms").get(id);
        if (entry == null) {
            return obj("success", false, "msg", "No content " + id);
        }
        JsonObject item = entry.getAsJsonObject().deepCopy();
        if (!cname.isEmpty() && item.has("node")) {
            JsonArray nodes = new JsonArray();
            for (JsonElement n : item.getAsJsonArray("node")) {
                if (cname.equalsIgnoreCase(n.getAsJsonObject().get("classX").getAsString())) {
                    nodes.add(n);
                }
            }
            item.add("node", nodes);
        }
        JsonArray list = new JsonArray();
        list.add(item);
        return obj("success", true, "list", list);
    }

    /** Add-on products for a booking: those of its airlines (or any airline) on its route (or any). */
    private static Object saleBdCoupons(StubServer.Req req) throws Exception {
        JsonArray out = new JsonArray();
        List<String> airlines = List.of(req.get("airline").split(","));
        for (JsonElement e : json().getAsJsonArray("saleBdCoupons")) {
            JsonObject c = e.getAsJsonObject();
            String al = c.get("airline").getAsString(), route = c.get("route").getAsString();
            if ((al.equals("*") || airlines.contains(al)) && (route.equals("*") || route.equals(req.get("from") + "-" + req.get("to")))) {
                out.add(c);
            }
        }
        return obj("code", 200, "data", out);
    }

    private static Object terms(String name) throws Exception {
        List<String> lines = new ArrayList<>();
        for (JsonElement e : json().getAsJsonObject("terms").getAsJsonArray(name)) {
            lines.add(e.getAsString());
        }
        return pdf(lines);
    }

    /** A one-colour ad image (colour "RRGGBB"). */
    private static Object image(String colour) throws Exception {
        BufferedImage img = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(colour.matches("[0-9a-fA-F]{6}") ? colour : "888888", 16)));
        g.fillRect(0, 0, 320, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StubServer.Bytes("image/png", out.toByteArray());
    }

    /** A PDF of text lines, 50 to a page. */
    static StubServer.Bytes pdf(List<String> lines) {
        List<String> objects = new ArrayList<>();
        int pages = Math.max(1, (lines.size() + 49) / 50);
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            kids.append(4 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL\n");
            for (String line : lines.subList(p * 50, Math.min(lines.size(), p * 50 + 50))) {
                String ascii = line.replace("₹", "INR ").replaceAll("[^\\x20-\\x7e]", "?");
                text.append('(').append(ascii.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
            }
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new StubServer.Bytes("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
