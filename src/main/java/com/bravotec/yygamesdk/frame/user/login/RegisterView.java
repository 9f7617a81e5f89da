package com.bravotec.yygamesdk.frame.user.login;

/**
 * The phone registration page as RegisterPresenter drives it; a registration ends like a login.
 */
public interface RegisterView extends LoginView {
}
