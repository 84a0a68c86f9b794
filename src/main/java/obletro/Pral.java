package obletro;

/**
 * Entry point that keeps the remote and local database connections alive
 * and runs the dump task periodically.
 */
public class Pral {

    /**
     * Reconnects, checks both connections and runs the task when both are up,
     * then waits the configured number of seconds before the next round.
     *
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        ConexionVolc con = new ConexionVolc();
        Runtime r = Runtime.getRuntime();

        while (true) {
            if (con == null) {
                con = new ConexionVolc();
            }

            con.conectar();
            con.conectal();
            try {
                // isValid waits up to 5 seconds per connection. An exception from the remote check
                // skips the local check for this round.
                if (!(con.connr.isValid(5))) {
                    System.out.println("\nConexión con la BBDD remota perdida");
                    con.conectador = false;
                    con.cierrar();

                }
                if (!(con.connl.isValid(5))) {
                    System.out.println("Conexión con la BBDD local perdida");
                    con.conectadol = false;

                    con.cierral();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flags cleared above keep the task from running while either connection is lost.
            if (con.conectadol && con.conectador) {
                con.tarea();
            }
            try {
                // getTiempo() is in seconds, so a value of 30 sleeps 30000 ms between rounds.
                Thread.sleep(con.config.getTiempo() * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            r.gc();
        }
    }
}
