/*
 * Runs a script, given as a file path or an InputStream, as an RxJava pipeline on the io
 * scheduler. The content is read, split on CRLF into lines with comment lines dropped, each line
 * is passed to the add-on's one-line function and then to the registered command-control function,
 * and null results are filtered out. The singleton holds shared state: the add-on, both functions,
 * the current script path and the runnable and completed flags, which each ScriptFileExcutor call
 * resets. Static helpers create, list, write and delete files and directories on device storage.
 */
package com.alvivo.lib.script_processor.core;

import android.os.Environment;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.common.io.ByteStreams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The single INSTANCE carries the per-run fields below, so a new ScriptFileExcutor call resets
 * whatever an earlier run left in them.
 */
public enum E_ScriptProcessor{
    INSTANCE;

    public static final String SCRIPT_COMMAND_MARK = "#";
    /**
     * A line containing this character anywhere is dropped by the line parser, not only a line
     * that starts with it.
     */
    public static final String SCRIPT_COMMENT_MARK = "'";
    /**
     * Lines are split on this exact two-character sequence, so text with bare LF endings comes
     * through as one single line.
     */
    public static final String SCRIPT_LINE_SPLITOR = "\r\n";
    public static boolean IsPrintDEBUG = false;

    /**
     * Must be set before ScriptFileExcutor is called, because init_ScriptDir builds a File from it
     * and creates the directory when it is missing.
     */
    public static String SCRIPT_DIR = null;


    /**
     * Applied to every result of the add-on's line function; a null return drops that item from
     * the emitted stream.
     */
    private Func1 commandControlFunc;
    /**
     * Invoked only through RunCommandExcuteFunc and is not a step of the script pipeline.
     */
    private Func1 commandExcuteFunc;


    IScriptProcessorAddOn scriptAddon;

    public String scriptFilePath;
    private boolean isCompleted  = false;
    private boolean IsRunnableMode  = false;

    public void setScriptAddon(com.alvivo.lib.script_processor.core.IScriptProcessorAddOn scriptAddon) {
        this.scriptAddon = scriptAddon;
    }

    public IScriptProcessorAddOn getScriptAddon() {
        return scriptAddon;
    }

    /**
     * Runs at the start of each ScriptFileExcutor call, clearing the flags and the add-on's own
     * state from an earlier run; scriptAddon must already be set or this call throws.
     */
    private void resetProcessor(boolean isRunnable){
        setRunnableMode(isRunnable);
        setCompleted(false);
        scriptAddon.reset();
        scriptFilePath = "";

    }
    public boolean isRunnableMode() {
        return IsRunnableMode;
    }
    private void setRunnableMode(boolean runnableMode) {
        IsRunnableMode = runnableMode;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    private void init_ScriptDir(){
        CheckDirectory(SCRIPT_DIR);
    }

    public interface IScriptProcessorMode{
        public String ToModeName();
    }

    /**
     * 스크립을 실행하는 ScriptProcessor 의 ScriptExcutor Observable 을 리턴한다.
     *
     * @param ScriptFilePath
     * @param runnable
     * @return Script Excutor Observable
     */
    public Observable<Object> ScriptFileExcutor(String ScriptFilePath,boolean runnable){
        // Nothing is read yet: the path is only wrapped in an Observable and the file is opened on
        // subscription. scriptFilePath is assigned after the reset, which blanks it.
        init_ScriptDir();
        resetProcessor(runnable);

        scriptFilePath = ScriptFilePath;
        Observable<String> scriptRunObsl = Observable.just(ScriptFilePath).observeOn(Schedulers.io());
        return scriptExcuteWithFilePathString(scriptRunObsl);
    }

    /**
     * 스크립을 실행하는 ScriptProcessor 의 ScriptExcutor Observable 을 리턴한다.
     *
     * @param scriptInputStream
     * @param runnable
     * @return Script Excutor Observable
     */
    public Observable<Object> ScriptFileExcutor(InputStream scriptInputStream, boolean runnable){
        // scriptFilePath stays empty for stream input. Unlike the path variant, the pipeline never
        // closes this stream, so the caller keeps ownership of it.
        init_ScriptDir();
        resetProcessor(runnable);

        Observable<InputStream> scriptRunObsl = Observable.just(scriptInputStream).observeOn(Schedulers.io());
        return scriptExcuteWithInputStream(scriptRunObsl);
    }
    /**
     * ScriptProcessor 로 실행할 스크립트 파일을 Path String 을 ScriptProcessor Observable 의 값으로 넣는다.
     *
     * @param fileStrObsl
     * @return
     */
    private Observable<Object> scriptExcuteWithFilePathString(Observable<String> fileStrObsl){

        // Steps: path, then FileInputStream, then the list of lines with the stream closed, then
        // one item per line, then the add-on line function, then the control function, then nulls
        // dropped. A missing file gives a null stream, so the run ends with an error at the read
        // step rather than emitting nothing.
        return fileStrObsl
                        .subscribeOn(Schedulers.io())
                        .map(GetFileInputStreamObsl())
                        .map(this::readScriptLinesAndClose)
                        .flatMap(o->Observable.from((List<String>) o))
                        .map(ScriptOneLineExcutor())
                        .map(RunCommandControlFunc())
                        .filter(o->{
                            return o != null;
                        })
                        .asObservable()
                    ;
    }

    /**
     * Closing in finally releases the file even when parsing throws; a failed close is only
     * printed, so the parsed lines are still returned.
     */
    private Object readScriptLinesAndClose(InputStream inputStream){
        try {
            return ScriptFileParserReturnScriptOneLineArray().call(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ScriptProcessor 로 실행할 스크립트 파일을 InputStream 값을 ScriptProcessor Observable 의 값으로 넣는다.
     *
     * @param fileStrObsl
     * @return
     */
    private Observable<Object> scriptExcuteWithInputStream(Observable<InputStream> fileStrObsl){
        // Same chain as the path variant without the open and close steps; the add-on and control
        // functions are read now, when the chain is built.
        return fileStrObsl
                .subscribeOn(Schedulers.io())
                .map(ScriptFileParserReturnScriptOneLineArray())
                .flatMap(o->Observable.from((List<String>) o))
                .map(ScriptOneLineExcutor())
                .map(RunCommandControlFunc())
                .filter(o->{
                    return o != null;
                })
                .asObservable()
        ;
    }



    /**
     * 파일 위치 경로 String 을 InputStream 으로 바꾸는 Observable 을 만든다.
     *
     * @return
     */
    public static Func1<String,InputStream> GetFileInputStreamObsl(){
        // When the file can't be opened, the stack trace is printed and null is returned instead
        // of an exception being thrown.
        return FilePath->{
            FileInputStream inFileStream = null;
            try {
                inFileStream = new FileInputStream(FilePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            return inFileStream;
        };
    }

    /**
     * ScriptFile 의 InputStream 을 byte[] ,buffer 로 변환하는 Observable 을 만든다.
     * @return
     */
    public static Func1<InputStream,byte[]> ScriptFileParserRetrunBytes(){

        // Reads the stream to its end without closing it; on an IOException the trace is printed
        // and null is returned.
        return inputStream->{
            byte[] bytesBuffer;
            try {
                bytesBuffer = ByteStreams.toByteArray(inputStream);
                return bytesBuffer;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        };
    }

    /**
     * ScriptFile 의 InputStream 을 String 으로 직렬화 하는 Observable 을 만든다.
     * @return
     */
    public static Func1<InputStream,String> ScriptFileParserRetrunFullString(){
        // On a read error, returns whatever was read before it. The whole content is decoded once
        // with the platform default charset.
        return inputStream->{
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes= new byte[4096];
            try {
                int idx;
                // idx is the count of bytes read into the 4096-byte chunk, so only the filled part
                // is copied into the buffer.
                while((idx=inputStream.read(bytes))!=-1){
                    buffer.write(bytes,0,idx);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new String(buffer.toByteArray());
        };
    }
    /**
     * InputStream 을 Byte 를 읽어서 만든  문자열을 줄을 단위로 파징하여, List<String> 으로 분해하는  Observable 을 만든다.
     *
     * @return
     */
    private Func1 ScriptFileParserReturnScriptOneLineArray(){
        // Example: "A\r\nB 'x\r\n\r\nC" splits into A, B 'x, an empty piece and C; B 'x is removed
        // for holding the comment mark, leaving A, empty, C. Empty lines between others stay in
        // the list, while trailing empty pieces are already removed by String.split.
        return o->{
            InputStream inputStream = (InputStream)o;
            String str = ScriptFileParserRetrunFullString().call(inputStream);
            List<String> scriptList = Lists.newLinkedList();
            String [] ss = str.split(SCRIPT_LINE_SPLITOR);
            for(String st : ss){

                if(!st.equals(SCRIPT_LINE_SPLITOR)
                        &&!st.contains(SCRIPT_COMMENT_MARK))
                    scriptList.add(st);
            }
            return scriptList;
        };
    }



    /**
     * 한줄로 표현된 스크립트를 실행하는 동작에 대한 동작을 애드온 모듈들로 부터 받아서 Observable 에 전달한다.
     *
     * @return Observable Action for Excute String Command.
     */
    private Func1 ScriptOneLineExcutor(){
        // Taken from the add-on when a pipeline is built, so the add-on set at that moment handles
        // every line of that run.
        return scriptAddon.GetOneStringLineExcuteFunc();
    }

    public void SetCommandExcuteFunc(Func1 Action){
        commandExcuteFunc = Action;
    }
    /**
     * Calls the stored function directly on the caller's thread; SetCommandExcuteFunc must have
     * been called first.
     */
    public Object RunCommandExcuteFunc(String cmd){
        return  commandExcuteFunc.call(cmd);
    }

    public void SetCommandControlFunc(Func1 Action){
        commandControlFunc = Action;
    }
    private Func1 RunCommandControlFunc(){
        return commandControlFunc;
    }


    /**
     * Creates the storage root plus path as directories when missing, using the system root
     * directory when external storage isn't mounted, and returns path itself, not the full path.
     * path is used as a format string, so a literal % in it must be written as %%.
     */
    public static synchronized String GetFilePath(String path) {
        File file;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            file = Environment.getRootDirectory();
        } else {
            file = Environment.getExternalStorageDirectory();
        }
        String filePath = file.getAbsolutePath() + String.format(path);
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static synchronized boolean ChckFilePath(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Deletes depth-first because File.delete can't remove a non-empty directory. When listFiles
     * gives null, as for a missing path or a plain file, nothing is deleted.
     */
    public static void removeDir(String dirName) {
        File file;
        String mRootPath = dirName;
        file = new File(mRootPath);

        if (file.listFiles() == null) {
            return;
        }

        File[] childFileList = file.listFiles();

        for (File childFile : childFileList) {
            if (childFile.isDirectory()) removeDir(childFile.getAbsolutePath());
            else childFile.delete();
        }

        file.delete();
    }

    public static void removeFile(String filePath) {

        if( ChckFilePath(filePath)){
            File tmp = new File(filePath);
            tmp.delete();
        }
    }

    /**
     * Returns bare names, not paths, from the storage root plus definePath. Only the file name is
     * lowercased before the endsWith test, so "SCRIPT.TXT" matches ".txt" while nothing matches
     * ".TXT". Returns null when the directory can't be listed.
     */
    public static List<String> GetFileList(String definePath,String fileNameFilter){
        File file;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            file = Environment.getRootDirectory();
        } else {
            file = Environment.getExternalStorageDirectory();
        }
        String filePath = file.getAbsolutePath() + String.format(definePath);
        file = new File(filePath);
        String[] files =file.list( (dir,filename)-> filename.toLowerCase().endsWith(fileNameFilter));
        if(files == null){
            return null;
        }

        List<String> resFileList = Lists.newArrayList(files);
        return resFileList;
    }


    /**
     * Counts files and subdirectories directly under path; path must name an existing directory,
     * since listFiles returns null otherwise and reading its length would throw.
     */
    public static int  GetFileCount(String path) {
        File file = new File(path);
        File[] list = file.listFiles();

        return list.length;
    }

    public static synchronized void CheckDirectory(String checkDir) {

        File file = new File(checkDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Overwrites any existing file using the platform default charset; getFD().sync() pushes the
     * bytes to the storage device before closing. Any failure is only logged, and the caller gets
     * no signal.
     */
    public static void SaveStringFile(String SaveData,String FilePath){
        File file = new File(FilePath);
        FileOutputStream fos;
        try {

            fos = new FileOutputStream(file);
            fos.write(SaveData.getBytes());
            fos.flush();
            fos.getFD().sync();
            fos.close();
        } catch (Exception e) {
            Log.e("Util", "ex message = " + e.getMessage());
        }
    }
}
