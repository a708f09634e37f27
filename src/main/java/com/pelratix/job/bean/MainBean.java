/*
 * Groups several kinds of content in one serializable object: lists of ads, positions and people,
 * two topic beans, a feed bean and an int order value. Callers read and replace each part through
 * plain getters and setters, and no method combines or orders the parts.
 */
package com.pelratix.job.bean;

import com.pelratix.job.bean.people.PeopleBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MainBean implements Serializable{

	private static final long serialVersionUID = -8987627613498696480L;

	/**
	 * Each collection and bean starts as a new empty instance, so getters return non-null values
	 * until a setter stores null; getters hand out the live objects, so changes a caller makes to
	 * a returned list show up in this bean.
	 */
	private ArrayList<MainAdBean> ad = new ArrayList<MainAdBean>();
	private ArrayList<PositionBean> position = new ArrayList<PositionBean>();
	private ArrayList<PeopleBean> connections = new ArrayList<PeopleBean>();
	
	private TopicBean topic = new TopicBean();
	private TopicBean anonTopic = new TopicBean();
	private DynamicBean feeds = new DynamicBean();
	
	/**
	 * No default is given, so it reads 0 until setSortModule stores a value; nothing in this class
	 * reorders the lists by it.
	 */
	private int sortModule;

	public ArrayList<MainAdBean> getAd() {
		return ad;
	}

	public TopicBean getAnonTopic() {
		return anonTopic;
	}

	public ArrayList<PeopleBean> getConnections() {
		return connections;
	}

	public DynamicBean getFeeds() {
		return feeds;
	}

	public ArrayList<PositionBean> getPosition() {
		return position;
	}

	public int getSortModule() {
		return sortModule;
	}

	public TopicBean getTopic() {
		return topic;
	}

	public void setAd(ArrayList<MainAdBean> ad) {
		this.ad = ad;
	}

	public void setAnonTopic(TopicBean anonTopic) {
		this.anonTopic = anonTopic;
	}

	public void setConnections(ArrayList<PeopleBean> connections) {
		this.connections = connections;
	}

	public void setFeeds(DynamicBean feeds) {
		this.feeds = feeds;
	}

	public void setPosition(ArrayList<PositionBean> position) {
		this.position = position;
	}

	public void setSortModule(int sortModule) {
		this.sortModule = sortModule;
	}

	public void setTopic(TopicBean topic) {
		this.topic = topic;
	}
	
	
}
