/*
 * Checks that tarea replaces the local rows with the remote ones, using two in-memory H2 databases
 * built by their INIT scripts.
 */
package obletro;

public class ConexionVolcTest {

    public void testTareaVuelcaLaRemota() throws Exception {
        ConexionVolc con = new ConexionVolc();
        String tabla = "CREATE TABLE clientes(id INT, nombre VARCHAR)\\;INSERT INTO clientes VALUES ";
        con.config.setProperty("remota", "jdbc:h2:mem:r;INIT=" + tabla + "(1, 'Ana'), (2, 'Luis')");
        con.config.setProperty("local", "jdbc:h2:mem:l;INIT=" + tabla + "(9, 'Vieja')");
        con.conectar();
        con.conectal();
        // Closing the only connection drops the in-memory local database, and clearing the flag
        // makes conectal reconnect and rerun INIT.
        con.cierral();
        con.conectadol = false;
        con.conectal();
        con.tarea();
        var rs = con.connl.createStatement().executeQuery("SELECT GROUP_CONCAT(id || nombre) FROM clientes");
        rs.next();
        assert "1Ana,2Luis".equals(rs.getString(1));
    }
}
