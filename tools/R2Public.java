import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Reads the hand-written R.java and writes an aapt1 public.xml pinning every id in it.
 * Usage: java tools/R2Public.java <R.java> <res dir of the app> <out public.xml>
 * Style (and other) names with '.' are found by matching name="..." in the app's res/values*.
 * attr and anim are not pinned: aapt 10 needs attr as the package's first type (0x7f01), where R.java has anim.
 */
public class R2Public {
    public static void main(String[] a) throws Exception {
        String src = Files.readString(Path.of(a[0]));
        Set<String> declared = new HashSet<>();
        Pattern nameAttr = Pattern.compile("name=\"([^\"]+)\"");
        try (var s = Files.walk(Path.of(a[1]))) {
            for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".xml"))::iterator) {
                Matcher m = nameAttr.matcher(Files.readString(p));
                while (m.find()) declared.add(m.group(1));
            }
        }
        Map<String, String> byField = new HashMap<>();
        for (String d : declared) byField.putIfAbsent(d.replace('.', '_').replace(':', '_'), d);
        Pattern cls = Pattern.compile("public\\s+static\\s+final\\s+class\\s+(\\w+)");
        Pattern fld = Pattern.compile("public\\s+static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from R.java by tools/R2Public.java -->\n<resources>\n");
        String type = null; int n = 0;
        for (String line : src.split("\n")) {
            Matcher c = cls.matcher(line);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = fld.matcher(line);
            if (type == null || type.equals("styleable") || type.equals("attr") || type.equals("anim") || !f.find()) continue;
            String v = f.group(2);
            long id = v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
            String name = byField.getOrDefault(f.group(1), f.group(1));
            // aapt1 checks <public> before layouts' @+id/ are seen: define ids here too
            if (type.equals("id")) out.append(String.format("    <item type=\"id\" name=\"%s\" />%n", name));
            out.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", type, name, id));
            n++;
        }
        out.append("</resources>\n");
        Files.createDirectories(Path.of(a[2]).toAbsolutePath().getParent());
        Files.writeString(Path.of(a[2]), out.toString());
        System.out.println("R2Public: pinned " + n + " ids");
    }
}
