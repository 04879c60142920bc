/*
 * Holds one task record with every value, including progress, reward amounts and start and end
 * times, kept as a string, so callers must parse any numbers or times themselves.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 任务实体类
 */
public class TaskInfo {
    private String id;
    private String taskType;
    private String status;
    private String progress;
    private String doneCondition;
    private String rewardNumMax;
    private String rewardName;
    private String rewardType;
    private String taskDc;
    private String taskStart;
    private String taskEnd;

    public String getId() {
        return id;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status has the only setter here, so it is the only value callers can change on an existing
     * instance.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getProgress() {
        return progress;
    }

    public String getDoneCondition() {
        return doneCondition;
    }

    public String getRewardNumMax() {
        return rewardNumMax;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getTaskDc() {
        return taskDc;
    }

    public String getTaskStart() {
        return taskStart;
    }

    public String getTaskEnd() {
        return taskEnd;
    }
}
