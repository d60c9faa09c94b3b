/*
 * Reads an INI-style file into a map from section name to a Properties of its key=value pairs; get
 * returns an empty string for a missing section or key. A failure that escapes the line loop shows
 * a dialog and sets the static PropertyError.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

public class Property {
	HashMap list;
	public static boolean PropertyError = false;

	Property(String name) {
		list = new HashMap();

		try {
			if (SetupWizard.debugLevel > 0)
				System.out.println(new StringBuffer("Current dir : ").append(
						System.getProperty("user.dir")).toString());

			BufferedReader reader = new BufferedReader(new FileReader(name));
			String section = "";
			while (true) {
				String line = reader.readLine();
				if (line == null)
					break;
				if (line.trim().length() <= 0)
					continue;
				// Only a '#' in the first column marks a comment; an indented '#' line is parsed
				// as a key.
				if (line.charAt(0) == '#')
					continue;

				if (line.trim().charAt(0) == '[') {
					String t = line.trim();
					// A header without ']' throws here and aborts the whole read into the error
					// path; "[]" is ignored, so the keys after it stay in the previous section.
					String t2 = t.substring(1, t.lastIndexOf("]"));
					if (t2.length() > 0) {
						Properties newsection = new Properties();
						list.put(t2, newsection);
						section = t2;
					}
					continue;
				}

				try {
					// Only the first two '='-separated tokens are used, so "a=b=c" stores "b";
					// "key=" has no second token and is dropped, as is any pair before the first
					// section, since s is null for "".
					StringTokenizer st = new StringTokenizer(line.trim(), "=");
					String key = st.nextToken().trim();
					String val = st.nextToken().trim();
					if (key.length() > 0) {
						Properties s = (Properties) list.get(section);
						s.setProperty(key, val);
					}
				} catch (Exception e) {
				}
			}
			reader.close();
		} catch (Exception e) {
			new MessageDialog("Can not read INI file");
			PropertyError = true;
		}
	}

	public String get(String sect, String key) {
		Properties p = (Properties) list.get(sect);
		if (p == null) {
			return new String("");
		}

		if (p.getProperty(key) == null) {
			return new String("");
		}
		return p.getProperty(key);

	}
}
