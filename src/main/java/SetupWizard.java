import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import javax.swing.UIManager;

public class SetupWizard{

   /**
    * version_id refers to PROGRAM_VERSION, which is a compile-time constant, so it is set even
    * though declared later.
    */
   static final String version_id = "@(#)$Id: SetupWizard,v " + SetupWizard.PROGRAM_VERSION + " 2011/09/06\nCopyright(C) 2004-2011 Sample Imaging Corp.";
   public static final String PROGRAM_VERSION = "1.02.0002";

   static boolean dummySequence = false;
   static int debugLevel = 0;
   /**
    * The lock held on the lock file stops a second copy from running; the system releases it when
    * the process ends, and the file is removed when the JVM exits normally.
    */
   static final String lockfilename = "/tmp/SetupWiz.lock";
   static FileLock lock;
   static final int StatusError = 0;
   static final int StatusNormal = 1;
   static final int StatusCancel = 2;
   static final int StatusBack = 3;

   /**
    * Exit code used when the wizard finishes without a title page, and when another copy is
    * already running.
    */
   static int exitstatus = 0;

   public static void  main(String[] args) {

     if(debugLevel > 0){
       System.err.println(new StringBuffer("Java version :").append(System.getProperty("java.version")).toString());
       System.err.println(new StringBuffer("OS and version :").append(System.getProperty("os.name")).append(" ").append(System.getProperty("os.version")).toString());
     }

     // Lockfile作成
     try{
       File lockfile = new File(lockfilename);
       // If another copy holds the lock this copy exits at once; a file left by a crashed run
       // holds no lock.
       lock = new RandomAccessFile(lockfile, "rw").getChannel().tryLock();
       if(lock == null){
	  System.exit(exitstatus);
       }
       lockfile.deleteOnExit();
     }
     catch(IOException e){
       if(debugLevel > 0)
	 System.err.println(e);
     }

     try{
       UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
     }catch(Exception e){
       if(debugLevel > 0)
	 System.err.println("UIManager.setLookAndFeel() error");
     }

     new SetupWiz(args);
   }
}
