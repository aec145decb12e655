/*
 * DBSplit.beginDBMerge builds one handler with the file count and the master connection, and
 * registers it on every DBSplitWorker, each of which runs on its own thread. update is
 * synchronized, so concurrent reports add to dbProgress and failed one at a time, and the final
 * step runs once.
 */
package za.co.milavo.paye.database;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Observable;
import java.util.Observer;

/**
 * Counts finished database files reported by the workers. It prints progress, and when the count
 * reaches the number of databases it prints MERGE_SUCCESS (MERGE_FAIL when a worker failed) and closes
 * the master connection.
 */
public class DBSplitResponseHandler implements Observer{

    /**
     * numberOfDbs is the total expected; the master connection is closed once that total is
     * reached.
     */
    public DBSplitResponseHandler(int numberOfDbs,Connection master){

        companyNumbers = numberOfDbs;
        connection = master;
    }

    private int companyNumbers = 0;
    private int dbProgress = 0;
    private Connection connection;
    /**
     * Once any worker reports failure, it stays set, so a single failed file turns the final
     * marker into MERGE_FAIL.
     */
    private boolean failed = false;

    @Override
    public synchronized void update(Observable o, Object arg) {

       // arg must be an integer string such as "1", or parseInt throws NumberFormatException; o
       // must be a DBSplitWorker for the cast below.
       int add = Integer.parseInt(arg.toString());

       dbProgress = dbProgress + add;
       failed = failed || ((DBSplitWorker) o).hasFailed();

       // Reports that push the total past companyNumbers print nothing.
       if (dbProgress <= companyNumbers) {
           sendProgress(dbProgress,companyNumbers);
       }

       // Example: with 3 files each reporting 1, the third report prints 100/100/100, then the
       // marker, and then closes the master connection.
       if(dbProgress == companyNumbers){

           try {

               Thread.sleep(1500);
           } catch (InterruptedException e) {
               e.printStackTrace();
           }
           // print adds no line break after the marker.
           System.out.print(failed ? "MERGE_FAIL" : "MERGE_SUCCESS");
           if(connection != null){
               try {
                   connection.close();
               } catch (SQLException e) {
                   e.printStackTrace();
               }
           }
       }        

    }

    protected void sendProgress(int done,int companySize) {
        
        // Divides by the field, not by companySize; update passes the same value, so 2 of 3 gives
        // 66, printed as 66/66/66.
        int percent = (done * 100)/companyNumbers;        
        String progress = ""+percent+"/"+percent+"/"+percent;
        System.out.println("<progress>"+progress+"</progress>");        
        
    }
}
