// Stands in for the static file host (.../static/...): plain files from stubs/server/static-src,
// and zips the server builds from its folders. HEAD and GET carry an ETag, the content's hash.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class StaticHost {
    // export-home/<zipFileName> of a section without its own folder is this page plus its data.js.
    private static final String TAG_PAGE = "export-home/tag";
    private static final long ZIP_TIME = 315532800000L; // fixed entry time, so equal content gives equal bytes

    private final Path root;
    private final Store store;

    StaticHost(Path root, Store store) {
        this.root = root;
        this.store = store;
    }

    Reply serve(Request r) {
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) throw new Fail(405, "100", "Metodo non consentito");
        String rel = r.path.substring("static/".length());
        if (rel.isEmpty() || rel.contains("..") || rel.startsWith("/")) throw new Fail(404, Store.NOT_FOUND, "File non trovato");
        byte[] bytes = content(rel);
        if (bytes == null) throw new Fail(404, Store.NOT_FOUND, "File non trovato");
        Reply reply = new Reply(200, bytes, type(rel));
        reply.headers.put("ETag", "\"" + Store.sha256(bytes).substring(0, 32) + "\"");
        reply.headers.put("Cache-Control", "no-cache");
        return reply;
    }

    /** The file's bytes, or a zip built now from the folder of the same name, or null. */
    private byte[] content(String rel) {
        try {
            Path file = root.resolve(rel);
            if (Files.isRegularFile(file)) return Files.readAllBytes(file);
            if (!rel.endsWith(".zip")) return null;
            String name = rel.substring(0, rel.length() - 4);
            if (Files.isDirectory(root.resolve(name))) return zip(root.resolve(name), null);
            if (rel.startsWith("export-home/")) {
                JsonObject section = section(rel.substring("export-home/".length()));
                if (section != null) return zip(root.resolve(TAG_PAGE), dataJs(section));
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The sections.json item whose zipFileName is the given name. */
    private JsonObject section(String zipFileName) throws IOException {
        for (JsonElement e : sections()) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("zipFileName").getAsString().equalsIgnoreCase(zipFileName)) return item;
        }
        return null;
    }

    private JsonArray sections() throws IOException {
        String text = Files.readString(root.resolve("export-home/sections.json"));
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("items");
    }

    /**
     * data.js of a section page: window.SECTION = {tag, items}, the agiselection items with the
     * section's tag (for temporeale.zip the newest ones), which the page lists and opens by id.
     */
    private String dataJs(JsonObject section) {
        String tag = section.get("tag").getAsString();
        boolean live = section.get("zipFileName").getAsString().equalsIgnoreCase("temporeale.zip");
        JsonArray items = new JsonArray();
        store.news.stream()
                .filter(i -> i.collection.equals("agiselection"))
                .filter(i -> live || i.hasTag(Set.of(tag.toLowerCase(Locale.ROOT))))
                .limit(20)
                .forEach(i -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", i.number);
                    o.addProperty("title", i.title);
                    o.addProperty("pubdate", i.pubdate);
                    o.addProperty("type", i.contentType);
                    o.addProperty("image", store.url(i.image));
                    items.add(o);
                });
        JsonObject data = new JsonObject();
        data.addProperty("tag", tag);
        data.add("items", items);
        return "window.SECTION = " + StubServer.GSON.toJson(data) + ";\n";
    }

    /** The folder's files at the zip's top level (sorted, fixed times), plus data.js when given. */
    private static byte[] zip(Path dir, String dataJs) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(dir)) {
            for (Path f : walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                put(zip, dir.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f));
            }
            if (dataJs != null) put(zip, "data.js", dataJs.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] content) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(ZIP_TIME);
        zip.putNextEntry(entry);
        zip.write(content);
        zip.closeEntry();
    }

    private static String type(String rel) {
        String ext = rel.substring(rel.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "json": return "application/json; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "css": return "text/css; charset=utf-8";
            case "js": return "application/javascript; charset=utf-8";
            case "zip": return "application/zip";
            case "jpg": return "image/jpeg";
            default: return "application/octet-stream";
        }
    }
}
