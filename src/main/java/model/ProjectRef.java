package model;

/**
 * The screen a project-stop reply goes back to (target), with the id of the project being stopped.
 */
public final class ProjectRef {
    public final Object target;
    public final long projectId;

    public ProjectRef(Object target, long projectId) {
        this.target = target;
        this.projectId = projectId;
    }
}
