package za.co.milavo.paye.dao;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Builds SQLite databases for tests from the schema script src/main/resources/schema.sql
 * (read from the classpath, else from that path under the working folder).
 */
public class TestDatabase {

    /**
     * Runs the schema script against dbFile (created when missing) and returns dbFile.
     */
    public static File create(File dbFile) throws Exception {
        String script;
        try (InputStream in = TestDatabase.class.getResourceAsStream("/schema.sql")) {
            // Reads from the classpath first, then falls back to the source path, which resolves
            // only when tests run from the project root.
            script = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Paths.get("src/main/resources/schema.sql"));
        }
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + dbFile.getAbsolutePath());
                Statement statement = connection.createStatement()) {
            // Strips "--" comments to the end of the line, then splits on ';'. The script must
            // therefore keep ';' and "--" out of string literals and trigger bodies.
            for (String sql : script.replaceAll("--[^\n]*", "").split(";")) {
                // Text after the last ';' splits off as a blank piece and is skipped.
                if (!sql.isBlank()) {
                    statement.executeUpdate(sql);
                }
            }
        }
        return dbFile;
    }

    /** The first column of the first row the query gives. */
    public static String query(File db, String sql, Object... parameters) throws SQLException {
        // A new connection per call, so it reads only what other connections have committed.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db.getAbsolutePath());
                PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                st.setObject(i + 1, parameters[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
