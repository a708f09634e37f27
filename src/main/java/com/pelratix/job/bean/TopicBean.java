package com.pelratix.job.bean;

import java.io.Serializable;

/**
 * A circle topic: its id, the circle it belongs to and its author.
 */
public class TopicBean implements Serializable {

    private String topicId;
    private String groupId;
    private String userId;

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
}
