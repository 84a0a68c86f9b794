/*
 * Copies one table from a remote database to a local one, with connection URLs and the table name
 * read from config.properties. Each connection is opened once and reused while its flag is set,
 * and tarea needs both open first.
 */
package obletro;

import java.sql.*;
import java.util.Properties;

/** Remote and local connections and the dump task. */
public class ConexionVolc {

    Config config = new Config();
    Connection connr, connl;
    boolean conectador, conectadol;

    static class Config extends Properties {

        Config() {
            try (var f = new java.io.FileInputStream("config.properties")) {
                load(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Throws NumberFormatException if tiempo is missing.
         */
        int getTiempo() {
            return Integer.parseInt(getProperty("tiempo"));
        }
    }

    private Connection conectar(String clave) {
        try {
            return DriverManager.getConnection(config.getProperty(clave));
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    void conectar() {
        // Reuses connr while conectador is set; closing never clears the flag, so callers reset it
        // to reconnect.
        connr = conectador ? connr : conectar("remota");
        conectador = connr != null;
    }

    void conectal() {
        connl = conectadol ? connl : conectar("local");
        conectadol = connl != null;
    }

    void cierrar() throws SQLException {
        connr.close();
    }

    void cierral() throws SQLException {
        connl.close();
    }

    void tarea() {
        String tabla = config.getProperty("tabla");
        try (Statement s = connr.createStatement(); ResultSet rs = s.executeQuery("SELECT * FROM " + tabla)) {
            int n = rs.getMetaData().getColumnCount();
            // Every local row is deleted before copying, so the local table ends as a copy of the
            // remote one.
            connl.createStatement().executeUpdate("DELETE FROM " + tabla);
            // With n columns the statement gets n placeholders, e.g. n = 3 gives VALUES (?, ?, ?).
            PreparedStatement ps = connl.prepareStatement("INSERT INTO " + tabla + " VALUES (?" + ", ?".repeat(n - 1) + ")");
            while (rs.next()) {
                for (int i = 1; i <= n; i++) {
                    ps.setObject(i, rs.getObject(i));
                }
                ps.executeUpdate();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
