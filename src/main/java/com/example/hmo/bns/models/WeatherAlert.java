/*
 * Holds one serializable weather warning as plain strings: event, sender name, description, and
 * start and end dates. Each has a getter and a setter with no checks or parsing. A Weather object
 * refers to it through its weatheralert field.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class WeatherAlert implements Serializable {

    public static final long serialVersionUID = 296655637L;

    private String startDate;
    private String endDate;
    private String event;
    private String sendername;
    private String description;

    public String getStartDate(){
        return this.startDate;
    }

    public String getEndDate(){
        return this.endDate;
    }

    public String getEvent(){
        return this.event;
    }

    public String getSendername(){
        return this.sendername;
    }

    public String getDescription(){
        return this.description;
    }

    public void setStartDate(String startDate){
        this.startDate = startDate;
    }

    public void setEndDate(String endDate){
        this.endDate = endDate;
    }

    public void setEvent(String event){
        this.event = event;
    }

    public void setSendername(String sendername){
        this.sendername = sendername;
    }

    public void setDescription(String description){
        this.description = description;
    }

}
