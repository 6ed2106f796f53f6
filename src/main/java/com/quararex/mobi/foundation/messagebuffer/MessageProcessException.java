/*
 * Runtime exception whose text is built once in the constructor and returned by getMessage and
 * getLocalizedMessage. Nothing is passed to the superclass, so it keeps its own cause field and
 * overrides getCause.
 */
package com.quararex.mobi.foundation.messagebuffer;

public class MessageProcessException extends RuntimeException {

    public MessageProcessException(String message, Throwable t) {
        this.cause = t;
        this.errmsg = new StringBuffer(message);
    }

    public MessageProcessException(String errormsg) {
    	this(errormsg, null);
    }
    
    /**
     * The message must be non-null. A missing command, handler or domain prints as 无, while a null
     * path prints as null, so a NullMessage(5) with error x gives "#指令:5 #处理:无 #路径:null #域:无
     * #错误:x".
     */
    public MessageProcessException(AbstractMessage message, String errmsg, Throwable cause) {
        this.cause = cause;
        this.errmsg = new StringBuffer();
        this.errmsg.append("#指令:");
        Short command = message.getCommand();
        this.errmsg.append(command == null ? "无" : command);
        this.errmsg.append(" #处理:");
        String handler = message.getHandler();
        this.errmsg.append(handler == null ? "无" : handler );
        this.errmsg.append(" #路径:").append(message.getPath());
        this.errmsg.append(" #域:");
        String domain = message.getDomain();
        this.errmsg.append(domain == null ? "无" : domain);
        this.errmsg.append(" #错误:").append(errmsg);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessage() {
        return errmsg.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLocalizedMessage() {
        return getMessage();
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
    
    static final long serialVersionUID = 0L;
    
    private StringBuffer errmsg;
    
    private Throwable cause;
}
