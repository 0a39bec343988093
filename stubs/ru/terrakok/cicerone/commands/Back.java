// Stand-in for Cicerone 2.x (ru.terrakok.cicerone.commands): go back one screen, or leave when none is left.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
