/*
 * Serializable holder for a topic or a reply. Only the three ids have setters; every other field
 * is read through getters alone.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

/**
 * A circle topic: its id, the circle it belongs to and its author; a reply to a topic is one too (replyId, and the
 * user it answers, atUid and atName).
 */
public class TopicBean implements Serializable {

    private String topicId;
    private String groupId;
    private String userId;
    /**
     * These fields start as empty strings, so their getters return "" rather than null when
     * nothing was set. topicId, groupId and userId have no such default.
     */
    private String userName = "", content = "", image = "", time = "", replyId = "", atUid = "", atName = "";
    /**
     * replyCount defaults to 0 and secret to false.
     */
    private int replyCount;
    private boolean secret;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() { return userName; }
    public String getContent() { return content; }
    public String getImage() { return image; }
    public String getTime() { return time; }
    public String getReplyId() { return replyId; }
    public String getAtUid() { return atUid; }
    public String getAtName() { return atName; }
    public int getReplyCount() { return replyCount; }
    public boolean isSecret() { return secret; }
}
