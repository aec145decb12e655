package za.co.milavo.paye.database;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import za.co.milavo.offline.main.ConnectionHandler;
import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.DBSplitDAO;
import za.co.milavo.paye.dao.Employee2010ImportDAO;

/**
 * Splits the primary database: each per-company .db file in its directory receives the rows of
 * the company whose PAYE reference is the file's name.
 */
public class DBSplit extends DBSplitDAO {

    protected File currentDB;
    protected File primary;

    public static void main(String[] args) {
        DBSplit dbs = new DBSplit();
        // The backslash is kept as part of the path string.
        dbs.beginDBSplit("/Local\\ Store/EasyFile.db");
    }
    
    
    protected int companyIterationCount = 0;
    protected int previousUpdate = 0;
    
    protected String fileName = "EasyFile.jconversion";
    
    /**
     * beginDBSplit obtains a reference to each
     * of the databases located in the same
     * directory as primaryDbLocation and copies
     * into each of them its company's rows from
     * the DB specified by primaryDbLocation
     */
    public void beginDBSplit(String primaryDbLocation) {
        //A first component object needed is a ServerSocket.
        ServerSocket server = null;
        Socket client = null;

        //streams to read from socket
        InputStream is = null;
        OutputStream os = null;

        if (new File(primaryDbLocation).exists()) {
            System.out.println("Database exists " + new File(primaryDbLocation).getPath());
        }

        File airStorageDirectory = new File(primaryDbLocation).getParentFile();

        // Every file ending in .db is included, the primary too; runCode skips names containing
        // "EasyFile".
        File[] easyfileDbs = airStorageDirectory.listFiles(new SQLiteDBFilter());

        File convFile = new File(airStorageDirectory.getAbsolutePath() + File.separator + "EasyFile.jconversion");

        File busyFile = new File(airStorageDirectory.getAbsolutePath() + File.separator + "EasyFile.db.busy");
        //a server has to be created on an available port
        //the port that we will use is 2329
        try {
            // Binding the fixed port 2329 means only one instance can run; a second one fails here
            // and exits with status 1.
            server = new ServerSocket(2329);
            // A 6 ms accept timeout is set, but accept is never called.
            server.setSoTimeout(6);
            System.out.println("Waiting for connection from flex on port 2329...");

            // The loop ends when the conversion file exists. The first pass creates that file and
            // does the split, and the second pass breaks out, so the work runs once per start.
            while (true) {
                System.out.println("starting listener...");
                if (convFile.exists()) {
                    break;
                } else {
                    if (!convFile.createNewFile()) {
                        System.out.println("Cannot create temp file");
                    }

                    for (int count = 0; count < easyfileDbs.length; count++) {
                        currentDB = easyfileDbs[count];
                        primary = new File(primaryDbLocation);

                        runCode(currentDB, primary.getAbsolutePath());
                    }

                    //Database maintenance routine
                    dbMaintenace(primaryDbLocation);
                    // Both marker files are removed only when the JVM exits, so the conversion
                    // file blocks a second run within the same process.
                    convFile.deleteOnExit();
                    busyFile.deleteOnExit();
                    System.out.println("Client disconnected...");

                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            //The socket exists, so we exit this instance
            //This is done to prevent 2 or more
            //instances of this module from being running...
            System.out.println("Socket exists, exiting...");
            System.exit(1);
        } finally {
            try {
                // If the ServerSocket constructor failed, server is null here; the catch block
                // ignores that.
                server.close();
            } catch (Throwable ex) {
            }

        }

    }

    /**
     * Starts one thread per .db file. All threads share the primary and master connections, and
     * the handler counts finished files to detect the end.
     */
    public void beginDBMerge(String primaryDbLocation, String airStorageDir, String masterDB) {

        //The file dir that the thread will iterate over and use
        File airStorageDirectory = new File(airStorageDir);
        File[] easyfileDbs = airStorageDirectory.listFiles(new SQLiteDBFilter());
        
        //Main database
        Connection pri = ConnectionManager.getNewConnection(primaryDbLocation);
        
        //Master database, contains all the data in the end
        Connection master = ConnectionManager.getNewConnection(masterDB);     

        //The observable handler to update the progress bar
        DBSplitResponseHandler dbSplitResponseHandler = new DBSplitResponseHandler(easyfileDbs.length,master);
        
        for (int count = 0; count < easyfileDbs.length; count++) {

            currentDB = easyfileDbs[count];
            primary = new File(primaryDbLocation);
            //AirStorage db file, pri main database connection, master database connection
            DBSplitWorker dbSplitWorker = new DBSplitWorker(easyfileDbs[count], pri,master);
            //Update dbSplitResponseHandler, so it can handle updating
            //the progress bar correctly
            dbSplitWorker.addObserver(dbSplitResponseHandler);

            //Thread for the process...
            Thread thread = new Thread(dbSplitWorker);
            thread.start();
        }

    }
    
    
    
    //Calls thread to sleep for a given period
    protected void sleepThread(int millies) {
        try {
            Thread.sleep(millies);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected void sendProgress(int done, int companySize) {
        
        // companySize must not be 0. A line is printed only when the percentage rises, for example
        // 1 of 3 done gives 33.
        int percent = (done * 100) / companySize;
        
        if(percent > previousUpdate){

            String progress = "" + percent + "/" + percent;
            System.out.println("<progress>" + progress + "</progress>");
        }
        
        previousUpdate = percent;
    }
    
    //Check whether all threads are finished processing
    protected boolean workComplete(ArrayList<Thread> workerThreads, int companySize) {
        //If we find that any of the Mergeworker threads is 
        //not alive, the work isn't complete
        
        boolean hasCompeleted = true;

        //every thread is checked on each call;
        //if any is still alive, the work is not complete
        Iterator<Thread> iterator = workerThreads.iterator();
        while (iterator.hasNext()) {
            Thread thread = iterator.next();

            if (thread.isAlive()){hasCompeleted = false; continue;}
            //Remove the dead thread:
            iterator.remove();
            // Post-increment reports the count from before this thread finished, so the first
            // finish reports 0%.
            sendProgress(companyIterationCount++,companySize);
        }

        return hasCompeleted;

    }

    /**
     * The reference number is the file name before ".db", for example 9123456789.db gives
     * 9123456789. The steps run in order, companies first, because later steps depend on the
     * company rows.
     */
    protected void runCode(File secondaryDB, String primaryDbLocation) {
        File currentDBFile = secondaryDB;
        String fileName = currentDBFile.getName();

        if (fileName.indexOf("EasyFile") < 0) {
            String referenceNumber = fileName.substring(0, fileName.indexOf(".db"));

            Connection primaryDBConnection = null;

            Connection secodaryDBConnection = null;

            try {
                primaryDBConnection = ConnectionManager.getNewConnection(primaryDbLocation);
                secodaryDBConnection = ConnectionManager.getNewConnection(currentDBFile.getAbsolutePath());
                // Auto-commit is off on the secondary connection: each step commits its rows, and the
                // indexes are committed after the steps.
                secodaryDBConnection.setAutoCommit(false);

                if (primaryDBConnection != null && secodaryDBConnection != null) {

                    processCompanyInfo(referenceNumber, primaryDBConnection, secodaryDBConnection, false, null);

                    processEmployeeInfo(referenceNumber, primaryDBConnection, secodaryDBConnection);

                    processEmployeeCodeValueInfo(referenceNumber, primaryDBConnection, secodaryDBConnection);

                    processFormDataInfo(referenceNumber, primaryDBConnection, secodaryDBConnection);

                    processCompanySequenceNumbers(primaryDBConnection, secodaryDBConnection, referenceNumber);

                    processCompanyStatuses(primaryDBConnection, secodaryDBConnection, referenceNumber);
                    
                    process501Liabilites(referenceNumber, primaryDBConnection, secodaryDBConnection);

                    process701Liabilites(referenceNumber, primaryDBConnection, secodaryDBConnection);
                    
                    Employee2010ImportDAO employee2010ImportDAO = new Employee2010ImportDAO();
    				employee2010ImportDAO.createIndexes(new ConnectionHandler(), secodaryDBConnection);
    				secodaryDBConnection.commit();

                }

            } catch (SQLException exception) {
                exception.printStackTrace();

            } finally {

                // Connections close in finally even when a step throws, and SQLExceptions are only
                // printed.
                closeConnection(secodaryDBConnection);
                closeConnection(primaryDBConnection);
            }

        }
    }
    
    class SQLiteDBFilter implements FileFilter {

        @Override
        public boolean accept(File pathname) {
            if (pathname.getName().endsWith(".db")) {
                return true;
            }

            return false;
        }
    }
    
}
